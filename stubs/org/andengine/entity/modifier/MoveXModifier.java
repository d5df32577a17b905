// Stand-in for AndEngine (stubs/, see README): draws nothing, keeps the state that the game reads.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveXModifier extends DoubleValueSpanEntityModifier {
	public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
		super(pDuration, pFromX, pToX, 0, 0);
	}

	@Override
	protected void onSetValues(final Entity pEntity, final float pX, final float pUnused) {
		pEntity.setPosition(pX, pEntity.getY());
	}
}
