/* Stand-in for AndEngine's FontFactory: reads the typeface from the named asset (a missing one
 * fails). */
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;

public class FontFactory {
	public static Font createFromAsset(final FontManager pFontManager, final TextureManager pTextureManager, final int pTextureWidth, final int pTextureHeight, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		// Colour and anti-alias are dropped here; AndEngine's factory renders the glyphs with
		// them.
		return new Font(Typeface.createFromAsset(pAssetManager, pAssetPath), pSize);
	}
}
