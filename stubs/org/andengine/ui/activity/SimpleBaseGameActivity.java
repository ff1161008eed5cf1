/* Stand-in for AndEngine's SimpleBaseGameActivity: makes the engine, shows a plain View that turns
 * touches into TouchEvents in camera coordinates, creates the game when it first resumes and runs
 * the engine while it is resumed. */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class SimpleBaseGameActivity extends Activity {
	protected Engine mEngine;
	/**
	 * The activity holds its own managers here, whereas AndEngine's activity hands out the ones
	 * its engine owns.
	 */
	private final FontManager mFontManager = new FontManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private boolean mGameCreated;

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		final EngineOptions engineOptions = this.onCreateEngineOptions();
		this.mEngine = this.onCreateEngine(engineOptions);
		if (engineOptions.isFullscreen()) {
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// A plain View stands in for AndEngine's OpenGL RenderSurfaceView, so nothing is ever
		// drawn.
		this.setContentView(new View(this) {
			@Override
			public boolean onTouchEvent(final MotionEvent pMotionEvent) {
				final Camera camera = SimpleBaseGameActivity.this.mEngine.getCamera();
				return SimpleBaseGameActivity.this.mEngine.onTouchEvent(new TouchEvent(pMotionEvent.getActionMasked(),
						pMotionEvent.getX() * camera.getWidth() / this.getWidth(), pMotionEvent.getY() * camera.getHeight() / this.getHeight()));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resources and scene are made on the first resume here, whereas AndEngine makes them once
		// its GL surface is created.
		if (!this.mGameCreated) {
			this.mGameCreated = true;
			this.onCreateResources();
			this.mEngine.setScene(this.onCreateScene());
		}
		this.onResumeGame();
	}

	public void onResumeGame() {
		this.mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.mEngine.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.mEngine.onDestroy();
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mEngine.runOnUpdateThread(pRunnable);
	}
}
