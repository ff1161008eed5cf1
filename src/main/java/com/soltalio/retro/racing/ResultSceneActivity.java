/*
 * Shows the game-over screen as an AndEngine menu. It reads the score from
 * GameSceneActivity.survival_time and compares it with the high score kept in SharedPreferences,
 * saving the new value when the score is higher. The engine calls the setup hooks in a fixed
 * order: onCreateEngineOptions builds the camera and handler, onCreateResources loads the font and
 * looping music, and onCreateScene builds the menu and starts the music when
 * Retro_Racing.sound_flag is set. Menu taps either post an activity launch to the handler and
 * finish this activity, or just finish it.
 */
package com.soltalio.retro.racing;

import android.content.Intent;
import android.content.SharedPreferences;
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

public class ResultSceneActivity extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener
{
	/**
	 * Fixed landscape view size; each menu item's target X is in these camera units.
	 */
	private static final int CAMERA_WIDTH = 854;
	private static final int CAMERA_HEIGHT = 480;
	Font font;
	Camera camera;
	MenuScene mResultScene;
	Scene scene;
	IMenuItem headingItem,resultItem,playagainItem,highscoreItem, shareItem, exitItem;
	VertexBufferObjectManager vertexBufferObjectManager;
	SharedPreferences prefs;
	Music mGameoverSound;
	Handler mHandler;
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		camera=new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		
		EngineOptions engineoptions=new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), camera);
		engineoptions.getAudioOptions().setNeedsMusic(true);
		
		// Handler binds to the thread that creates it, so runnables posted from menu callbacks
		// start activities on that thread rather than on the engine's thread.
		mHandler = new Handler();
		return engineoptions;
	}

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Caps engine updates at 60 per second.
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	@Override
	protected void onCreateResources() {
		MusicFactory.setAssetBasePath("mfx/");
		font = FontFactory.createFromAsset(this.getFontManager(),this.getTextureManager(), 256, 256, this.getAssets(), "fnt/LCD_Solid.ttf", 24, true, Color.WHITE_ABGR_PACKED_INT);
		try {
			mGameoverSound = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "new_mix_high_amp_cut_80.mp3");
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		mGameoverSound.setLooping(true);
		
		font.load();
	}

	@Override
	protected Scene onCreateScene() {
		scene=new Scene();
		vertexBufferObjectManager = this.getVertexBufferObjectManager();
		
		createResultScene();
		// Flags are modal draw off, modal update on, modal touch on: the empty parent scene still
		// draws, but only the menu updates and receives touches.
		scene.setChildScene(mResultScene, false, true, true);
		
		if(Retro_Racing.sound_flag)
		{
			mGameoverSound.play();
		}
		
		return scene;
	}

	void createResultScene()
	{
	   mResultScene = new MenuScene(camera);
	   final float centerY = CAMERA_WIDTH / 2;
	   Log.d("RETRO", "centerY : " + centerY);
		
		// Each item is rotated -90 degrees so its text runs vertically. MoveXModifier(1, 0, x)
		// slides it from X 0 to its target X over one second, so items line up left to right. Item
		// IDs run from 0 (heading) to 5 (share hint).
		headingItem = new ColorMenuItemDecorator(new TextMenuItem(0, font, "GAME OVER !",vertexBufferObjectManager), Color.WHITE, Color.BLUE);
		headingItem.setScale(2.0f);
		headingItem.setRotation(-90.0f);
		headingItem.registerEntityModifier(new MoveXModifier(1, 0, 87.0f));
		
		resultItem = new ColorMenuItemDecorator(new TextMenuItem(1, font, "Score : "+GameSceneActivity.survival_time, vertexBufferObjectManager), Color.WHITE, Color.PINK);
		resultItem.setRotation(-90.0f);
		resultItem.setScale(1.2f);		
		resultItem.registerEntityModifier(new MoveXModifier(1, 0,187.0f));
		
		// Example: stored 40 and survival_time 55 saves and shows 55. With a survival_time of 40
		// or less, nothing is written and 40 is shown.
		int highscore = getHighScore();
		
		if(GameSceneActivity.survival_time > highscore)
		{
			setHighScore(GameSceneActivity.survival_time);
			highscore = GameSceneActivity.survival_time;
		}
		
		highscoreItem = new ColorMenuItemDecorator(new TextMenuItem(2, font, "High Score : "+highscore, vertexBufferObjectManager), Color.WHITE, Color.CYAN);
		highscoreItem.setRotation(-90.0f);
		highscoreItem.registerEntityModifier(new MoveXModifier(1, 0, 227.0f));
		
		playagainItem = new ColorMenuItemDecorator(new TextMenuItem(3, font, "Play Again", vertexBufferObjectManager), Color.GREEN, Color.YELLOW);
		playagainItem.setRotation(-90.0f);
		playagainItem.registerEntityModifier(new MoveXModifier(1, 0, 387.0f));
		playagainItem.setScale(1.5f);
		
		exitItem = new ColorMenuItemDecorator(new TextMenuItem(4, font, "Exit", vertexBufferObjectManager), Color.GREEN, Color.BLUE);
        exitItem.setRotation(-90.0f);
        exitItem.setScale(1.5f);
        exitItem.registerEntityModifier(new MoveXModifier(1, 0, 527.0f));
        
        shareItem = new ColorMenuItemDecorator(new TextMenuItem(5, font, "Tap score to share on fb.", vertexBufferObjectManager), Color.GREEN, Color.YELLOW);
        shareItem.setRotation(-90.0f);
        shareItem.registerEntityModifier(new MoveXModifier(1, 0, 537.0f));
        shareItem.setScale(0.9f);
        
		
		// Only IDs 1 to 4 are handled in onMenuItemClicked, so taps on the heading (0) or this
		// hint (5) return false.
		mResultScene.addMenuItem(shareItem);
		
		mResultScene.addMenuItem(headingItem);
		mResultScene.addMenuItem(resultItem);
		mResultScene.addMenuItem(highscoreItem);
		mResultScene.addMenuItem(playagainItem);
		mResultScene.addMenuItem(exitItem);
		
		mResultScene.buildAnimations();
		mResultScene.setOnMenuItemClickListener(this);
	}
	
	int getHighScore()
	{
		// getHighScore and setHighScore use the same file name and key. If no score has been saved
		// yet, the result is 0.
		prefs = getSharedPreferences("Retro_Racing_Key", MODE_PRIVATE);
		return prefs.getInt("retro_highscore", 0);
	}
	
	void setHighScore(int score)
	{
		prefs = getSharedPreferences("Retro_Racing_Key", MODE_PRIVATE);      	
      	SharedPreferences.Editor editor = prefs.edit();      	
      	editor.putInt("retro_highscore", score);
      	// commit writes synchronously and returns a success flag, which is ignored here.
      	editor.commit();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back closes the result screen without starting another activity.
			if(keyCode==KeyEvent.KEYCODE_BACK)
			{
				finish();
				return true;
			}
			else
				return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		// 1: score (share), 2/3: high score or play again, 4: exit
		switch (pMenuItem.getID()) 
		{
		case 1:
			Log.d("RETRO", "shareFB!");
			// The launch is only queued, and finish() below runs first in this call. The posted
			// runnable still starts ShareOnFacebook afterwards.
			Runnable mShareOnFacebook = new Runnable() {
				@Override
				public void run() {
					Intent myIntent2 = new Intent(ResultSceneActivity.this, ShareOnFacebook.class);

					// CLEAR_TOP makes Android reuse the target if it is already in the task,
					// removing any activities above it.
					myIntent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(myIntent2);

				}

				};
				mHandler.post(mShareOnFacebook);
				this.finish();
				return true;
		case 2:
		case 3:			
			Log.d("RETRO", "PLAY AGAIN.");
			Runnable mLaunchGameActivity = new Runnable() {
				@Override
				public void run() {
					Intent myIntent = new Intent(ResultSceneActivity.this, GameSceneActivity.class);

					myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(myIntent);

				}

				};
				mHandler.post(mLaunchGameActivity);
				// Stops the looping game-over music before leaving, so it does not carry over into
				// the new game.
				mGameoverSound.stop();
				
				this.finish();
				return true;
		case 4:
			Log.d("RETRO", "Quit clicked.");
			
			// Closes this screen only and queues no other activity.
			this.finish();
			return true;
		}
		
		return false;
	}
}
