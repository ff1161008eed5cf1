/* Stand-in for AndEngine's Color. */
package org.andengine.util.color;

public class Color {
	public static final Color WHITE = new Color(1, 1, 1);
	public static final Color RED = new Color(1, 0, 0);
	public static final Color GREEN = new Color(0, 1, 0);
	public static final Color BLUE = new Color(0, 0, 1);
	public static final Color YELLOW = new Color(1, 1, 0);
	public static final Color CYAN = new Color(0, 1, 1);
	public static final Color PINK = new Color(1, 0.5f, 0.5f);
	public static final int WHITE_ABGR_PACKED_INT = 0xFFFFFFFF;
	public static final int WHITE_ARGB_PACKED_INT = 0xFFFFFFFF;

	/**
	 * No alpha channel and no getters here, unlike AndEngine's Color, which holds alpha and lets
	 * each channel be read.
	 */
	private final float mRed, mGreen, mBlue;

	public Color(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}
}
