// Stand-in for AndEngine (stubs/, see README): draws nothing, keeps the state that the game reads.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/** Takes two values from their start to their end over the duration, ending exactly on the end values. */
public abstract class DoubleValueSpanEntityModifier implements IEntityModifier {
	private final float mDuration;
	private final float mFromValueA, mToValueA, mFromValueB, mToValueB;
	private float mSecondsElapsed;

	public DoubleValueSpanEntityModifier(final float pDuration, final float pFromValueA, final float pToValueA,
			final float pFromValueB, final float pToValueB) {
		this.mDuration = pDuration;
		this.mFromValueA = pFromValueA;
		this.mToValueA = pToValueA;
		this.mFromValueB = pFromValueB;
		this.mToValueB = pToValueB;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		final float remaining = this.mDuration - this.mSecondsElapsed;
		if (pSecondsElapsed >= remaining) {
			this.mSecondsElapsed = this.mDuration;
			this.onSetValues(pEntity, this.mToValueA, this.mToValueB);
			return pSecondsElapsed - remaining;
		}
		this.mSecondsElapsed += pSecondsElapsed;
		final float percentage = this.mSecondsElapsed / this.mDuration;
		this.onSetValues(pEntity, this.mFromValueA + (this.mToValueA - this.mFromValueA) * percentage,
				this.mFromValueB + (this.mToValueB - this.mFromValueB) * percentage);
		return 0;
	}

	@Override
	public boolean isFinished() {
		return this.mSecondsElapsed >= this.mDuration;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
	}

	protected abstract void onSetValues(Entity pEntity, float pValueA, float pValueB);
}
