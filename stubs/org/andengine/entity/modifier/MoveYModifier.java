// Stand-in for AndEngine (stubs/, see README): draws nothing, keeps the state that the game reads.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveYModifier extends DoubleValueSpanEntityModifier {
	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
		super(pDuration, pFromY, pToY, 0, 0);
	}

	@Override
	protected void onSetValues(final Entity pEntity, final float pY, final float pUnused) {
		pEntity.setPosition(pEntity.getX(), pY);
	}
}
