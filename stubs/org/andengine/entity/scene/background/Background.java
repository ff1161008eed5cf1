/* Stand-in for AndEngine's Background: a plain colour behind the scene. */
package org.andengine.entity.scene.background;

public class Background {
	/**
	 * The colour is dropped here; AndEngine's Background keeps it to clear the screen.
	 */
	public Background(final float pRed, final float pGreen, final float pBlue) {
	}

	public void onUpdate(final float pSecondsElapsed) {
	}
}
