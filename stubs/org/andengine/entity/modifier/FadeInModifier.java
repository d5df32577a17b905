// Stand-in for AndEngine (stubs/, see README): draws nothing, keeps the state that the game reads.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class FadeInModifier extends DoubleValueSpanEntityModifier {
	public FadeInModifier(final float pDuration) {
		super(pDuration, 0, 1, 0, 0);
	}

	@Override
	protected void onSetValues(final Entity pEntity, final float pAlpha, final float pUnused) {
		pEntity.setAlpha(pAlpha);
	}
}
