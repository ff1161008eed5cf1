/*
 * Shows a credits screen on a fixed-landscape 854x480 camera capped at 60 frames per second, with
 * one rotated text item sliding onto a menu scene laid over an empty base scene. The base activity
 * calls onCreateEngineOptions, onCreateResources and onCreateScene in that order, so the camera,
 * font and music exist before createCreditScene uses them. The music plays only while
 * Retro_Racing.sound_flag is set. Back hands control to Retro_Racing and closes this screen.
 */
package com.soltalio.retro.racing;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.color.Color;

public class CreditSceneActivity extends SimpleBaseGameActivity {
	// ===========================================================
	// Constants
	// ===========================================================
	private static final int CAMERA_WIDTH = 854;
	private static final int CAMERA_HEIGHT = 480;

	/**
	 * Each newline starts a new line of the single menu item that createCreditScene builds from
	 * this text.
	 */
	String creditString = "Design & Development :\nJordan Lee\nCasey Brown\n\nTesting Team :\nMorgan Gray\nCasey Brown\n\nSound clips :\nTitle & GameOVer Music :-\nhttp://www.freesfx.co.uk ";
	// ===========================================================
	// Fields
	// ===========================================================

	Camera camera;

	MenuScene mCreditScene;

	Music mWelcomeMusic;

	Scene scene;

	VertexBufferObjectManager vertexBufferObjectManager;

	IMenuItem creditDetailsItem;

	Font font;

	protected Handler mHandler;

	@Override
	public EngineOptions onCreateEngineOptions() {
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		final EngineOptions engineoptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(),
				camera);
		engineoptions.getAudioOptions().setNeedsMusic(true);
		// Built here so onKeyDown can post the next activity's launch rather than start it from
		// inside key handling.
		this.mHandler = new Handler();
		return engineoptions;
	}

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	@Override
	protected void onCreateResources() {
		// ----------------------------------------SOUND FX
		// SECTION----------------------
		MusicFactory.setAssetBasePath("mfx/");
		// ----------------------------------------FONT SECTION
		// ---------------------------
		// Load Font/textures into GPU.
		// lcd font
		font = FontFactory.createFromAsset(this.getFontManager(),
				this.getTextureManager(), 256, 256, this.getAssets(),
				"fnt/LCD_Solid.ttf", 24, true, Color.WHITE_ARGB_PACKED_INT);
		// ----------------------------------------MUSIC SECTION---------------------------
		try {
			mWelcomeMusic=MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),this, "entry_music_cut_80.mp3");
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		// Looping keeps the music going for as long as the credits stay on screen.
		mWelcomeMusic.setLooping(true);
		// The font must be loaded before createCreditScene builds text with it.
		font.load();

	}

	@Override
	protected Scene onCreateScene() {
		scene = new Scene();
		vertexBufferObjectManager = getVertexBufferObjectManager();
		// --------------------------------------CALL
		// MENU--------------------------------
		createCreditScene();
		if(Retro_Racing.sound_flag){mWelcomeMusic.play();}
		// The flags make the menu modal for update and touch but not draw, so the empty base scene
		// still draws underneath without updating or taking touches.
		scene.setChildScene(mCreditScene, false, true, true);

		return scene;
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		if (pKeyCode == KeyEvent.KEYCODE_BACK) {
			final Runnable mLaunchRetroActivity = new Runnable() {
				public void run() {
					Intent myIntent;
					myIntent = new Intent(CreditSceneActivity.this,
							Retro_Racing.class);
					myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(myIntent);
				}
			};
			// The runnable runs only after onKeyDown returns, so finish() below takes effect
			// before Retro_Racing is started with clear-top.
			this.mHandler.post(mLaunchRetroActivity);
			finish();
			Log.d("RETRO", "BACK CLICK HANDLED.");
		}
		// Returning true for every key, not just Back, keeps all keys from the default handling.
		return true;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	public void createCreditScene() {
		this.mCreditScene = new MenuScene(this.camera);

		// ID 18 is never read, because no click listener is set on this menu.
		this.creditDetailsItem = new ColorMenuItemDecorator(
				new TextMenuItem(18, this.font, creditString,
						this.vertexBufferObjectManager), Color.GREEN,
				Color.CYAN);
		// The -90 degree rotation and the 1.2 scale are applied before the slide starts.
		this.creditDetailsItem.setRotation(-90.0f);
		this.creditDetailsItem.setScale(1.2f);
		// Slides x from 427, half the 854 camera width, to 240 over one second.
		this.creditDetailsItem.registerEntityModifier(new MoveXModifier(1.0f,
				427.0f, 240.0f));

		this.mCreditScene.addMenuItem(this.creditDetailsItem);

		// The base scene shows this menu only after onCreateScene attaches it as a child scene.
		this.mCreditScene.buildAnimations();
	}
}
