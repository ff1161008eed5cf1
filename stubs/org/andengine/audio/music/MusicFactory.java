/* Stand-in for AndEngine's MusicFactory: opens the named asset under the base path (a missing one
 * throws IOException) and hands out a Music for it. */
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		// Opens the asset only to check that it exists; no player is built from it.
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		final Music music = new Music(sAssetBasePath + pAssetPath);
		pMusicManager.add(music);
		return music;
	}
}
