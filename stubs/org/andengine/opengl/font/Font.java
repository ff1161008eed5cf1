/* Stand-in for AndEngine's Font: a typeface at a size. Glyphs are measured as those of a
 * monospaced font (the game's LCD font), 0.6 of the size wide, one size high. */
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {
	private final Typeface mTypeface;
	private final float mSize;

	Font(final Typeface pTypeface, final float pSize) {
		this.mTypeface = pTypeface;
		this.mSize = pSize;
	}

	public float getLineHeight() {
		return this.mSize;
	}

	public float getTextWidth(final String pText) {
		return pText.length() * this.mSize * 0.6f;
	}

	/**
	 * Does nothing here; AndEngine's Font loads its glyph texture here.
	 */
	public void load() {
	}
}
