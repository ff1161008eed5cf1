/* Stand-in for AndEngine's MoveXModifier: moves x from..to over its duration, then holds. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveXModifier implements IEntityModifier {
	private final float mDuration, mFromX, mToX;
	private float mSecondsElapsed;

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
		this.mDuration = pDuration;
		this.mFromX = pFromX;
		this.mToX = pToX;
	}

	@Override
	public boolean onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		this.mSecondsElapsed = Math.min(this.mDuration, this.mSecondsElapsed + pSecondsElapsed);
		pEntity.setX(this.mFromX + (this.mToX - this.mFromX) * this.mSecondsElapsed / this.mDuration);
		return this.mSecondsElapsed >= this.mDuration;
	}

	public MoveXModifier deepCopy() {
		return new MoveXModifier(this.mDuration, this.mFromX, this.mToX);
	}
}
