/* Stand-in for AndEngine's Engine: no OpenGL and no update thread. While started it updates its
 * scene on the UI thread's Looper, with the seconds elapsed by SystemClock, and hands touches to
 * the scene. */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class Engine {
	private final EngineOptions mEngineOptions;
	private final MusicManager mMusicManager;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final long mFrameMillis;
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			// AndEngine times frames with System.nanoTime on its own update thread. Here
			// SystemClock is read, which under Robolectric moves only when the main looper's clock
			// is advanced.
			Engine.this.onUpdate((now - Engine.this.mLastTick) / 1000f);
			Engine.this.mLastTick = now;
			if (Engine.this.mRunning) {
				Engine.this.mHandler.postDelayed(this, Engine.this.mFrameMillis);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this(pEngineOptions, 60);
	}

	Engine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		this.mEngineOptions = pEngineOptions;
		this.mMusicManager = pEngineOptions.getAudioOptions().needsMusic() ? new MusicManager() : null;
		this.mFrameMillis = 1000 / pFramesPerSecond;
	}

	public Camera getCamera() {
		return this.mEngineOptions.getCamera();
	}

	public MusicManager getMusicManager() {
		if (this.mMusicManager == null) {
			throw new IllegalStateException("Music is not enabled in the EngineOptions.");
		}
		return this.mMusicManager;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTick = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mTick, this.mFrameMillis);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTick);
	}

	public void onDestroy() {
		this.stop();
		if (this.mMusicManager != null) {
			this.mMusicManager.releaseAll();
		}
	}

	/**
	 * Runs at the next tick on the main looper, not on a separate update thread.
	 */
	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		return this.mScene != null && this.mScene.onSceneTouchEvent(pTouchEvent);
	}

	void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
		this.mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
	}
}
