/* Stand-in for AndEngine's Camera: the rectangle of the game world that the screen shows. */
package org.andengine.engine.camera;

public class Camera {
	private final float mX, mWidth, mHeight;

	/**
	 * pY is not kept, unlike AndEngine's Camera.
	 */
	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getCenterX() {
		return this.mX + this.mWidth / 2;
	}
}
