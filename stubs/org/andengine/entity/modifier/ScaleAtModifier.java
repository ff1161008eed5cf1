/* Stand-in for AndEngine's ScaleAtModifier: scales from..to over its duration. The scale centre
 * is not kept, as nothing is drawn. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class ScaleAtModifier implements IEntityModifier {
	private final float mDuration, mFromScale, mToScale;
	private float mSecondsElapsed;

	public ScaleAtModifier(final float pDuration, final float pFromScale, final float pToScale, final float pScaleCenterX, final float pScaleCenterY) {
		this.mDuration = pDuration;
		this.mFromScale = pFromScale;
		this.mToScale = pToScale;
	}

	@Override
	public boolean onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		this.mSecondsElapsed = Math.min(this.mDuration, this.mSecondsElapsed + pSecondsElapsed);
		pEntity.setScale(this.mFromScale + (this.mToScale - this.mFromScale) * this.mSecondsElapsed / this.mDuration);
		return this.mSecondsElapsed >= this.mDuration;
	}
}
