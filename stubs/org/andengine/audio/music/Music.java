/* Stand-in for AndEngine's Music: audio output is a device, so it plays nothing; it keeps the
 * playing and looping state and logs each change with its asset name. */
package org.andengine.audio.music;

import android.util.Log;

public class Music {
	private final String mAssetName;
	private boolean mPlaying, mLooping;

	Music(final String pAssetName) {
		this.mAssetName = pAssetName;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void play() {
		this.mPlaying = true;
		Log.i("Music", "play " + this.mAssetName + (this.mLooping ? " (looping)" : ""));
	}

	public void pause() {
		this.mPlaying = false;
		Log.i("Music", "pause " + this.mAssetName);
	}

	public void stop() {
		this.mPlaying = false;
		Log.i("Music", "stop " + this.mAssetName);
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	/**
	 * AndEngine marks released music so later calls throw; this only stops it.
	 */
	void release() {
		if (this.mPlaying) {
			this.stop();
		}
	}
}
