package com.soltalio.retro.racing;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.io.IOException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;

/**
 * Lane-dodging game: enemies enter at the left edge and slide right across the player at x 750.
 * Any overlap ends the run.
 */
public class GameSceneActivity extends SimpleBaseGameActivity implements
		IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener {
	// ===========================================================
	// Constants
	// ===========================================================
	private static final int CAMERA_WIDTH = 854;
	private static final int CAMERA_HEIGHT = 480;
	// ===========================================================
	// Fields
	// ===========================================================
	/*
	 * Boolean flags to control the Engine at certain points.
	 */
	boolean first_launch = true;
	int lastsecond = 0;

	/**
	 * To have a Fixed width for the Car lanes i had grouped them together
	 */
	static float left = 340, right = 65, middle = 200;
	/* since we are rotating the car , The above is like rotating -90 degrees */

	static float player_left = 380, player_middle = 235, player_right = 102;

	/**
	 * car_pos_flag - flag to set the bounds of the car's y axis.
	 */
	static int car_pos_flag = 2;
	/**
	 * Seconds an enemy takes to cross the screen; lower means faster.
	 */
	static float travel_time = 2;

	/**
	 * Time and level modifiers....
	 * 
	 */
	static int survival_time = 0;
	static int survival_incrementor = 9;
	static int level = 1;
	/* Counts the elapsed seconds */
	static int timer = 1;

	/*
	 * The below variables control the road and side car spawn rate and speed
	 * respectively
	 */
	/**
	 * mEffectSpawnDelay_1 and mEffectSpawnDelay_2 are used to set delay
	 * between spawning.
	 */
	float mEffectSpawnDelay_1 = 0.8f;
	float mEffectSpawnDelay_2 = 2.15f;
	static float road_speed = 80;

	Handler mHandler;
	Camera camera;

	MenuScene mPauseScene;

	Scene scene;

	PhysicsWorld pworld;

	VertexBufferObjectManager vertexBufferObjectManager;

	Font font;

	IMenuItem resumeItem, quitItem;

	SharedPreferences prefs;

	private BitmapTextureAtlas mBitmapTextureAtlas, mAutoParallaxBackgroundTexture;

	private ITextureRegion enemyTextureRegion, mPlayerTextureRegion;

	private ITextureRegion enemy2TextureRegion;

	FixtureDef carDef;
	Body carBody, ecarBody;

	LinkedList<Sprite> targetLL;

	LinkedList<Sprite> TargetsToBeAdded;

	/**
	 * Fields for Player sprite and enemy car sprite.
	 */
	Sprite player, ecar;

	Text TimeText, LevelText;

	private Music mRightTouchMusic, mLeftTouchMusic;

	private Music mBgMusic;

	private ITextureRegion mParallaxLayerFront;

	private BitmapTextureAtlas enemy2TextureAtlas, enemyTextureAtlas;


	// Engine Options
	@Override
	public EngineOptions onCreateEngineOptions() {
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		final EngineOptions engineoptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(),
				camera);

		engineoptions.getAudioOptions().setNeedsMusic(true);
		mHandler = new Handler();
		return engineoptions;
	}

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	@Override
	protected void onCreateResources() {

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Sets the Font to use with LCD
		font = FontFactory.createFromAsset(this.getFontManager(),
				this.getTextureManager(), 256, 256, this.getAssets(),
				"fnt/LCD_Solid.ttf", 24f, true, Color.WHITE_ARGB_PACKED_INT);
		font.load();

		// --------------------------------------------------------------------------------------------------------
		// Loading player's car Texture.
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 116, 75, TextureOptions.BILINEAR);
		this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this,
						"our_car.png", 0, 0);
		this.mBitmapTextureAtlas.load();

		// --------------------------------------------------------------------------------------------------------
		// Loading Enemy car texture.
		this.enemyTextureAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 116, 75, TextureOptions.BILINEAR);
		this.enemyTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.enemyTextureAtlas, this, "enemy1.png",
						0, 0);
		this.enemyTextureAtlas.load();

		// --------------------------------------------------------------------------------------------------------
		// Loading Enemy2 car texture.
		this.enemy2TextureAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 116, 75, TextureOptions.BILINEAR);
		this.enemy2TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.enemy2TextureAtlas, this, "enemy2.png",
						0, 0);
		this.enemy2TextureAtlas.load();

		// --------------------------------------------------------------------------------------------------------
		// Loading Road laneShoulderTextureRegion
		this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(
				this.getTextureManager(), 1000, 480);
		this.mParallaxLayerFront = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mAutoParallaxBackgroundTexture, this,
						"new_road_3.jpg", 0, 0);
		this.mAutoParallaxBackgroundTexture.load();
		prepareSounds();
		mBgMusic.setLooping(true);
	}

	/**
	 * Loads all necessary Sound Files to the RAM from Assets
	 */
	public void prepareSounds() {
		MusicFactory.setAssetBasePath("mfx/");
		try {
			mRightTouchMusic = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "touchsound_new_80.mp3");
			mLeftTouchMusic = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "touchsound_new_80.mp3");
			mBgMusic = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this,
					"bgmusic_new_high_amp_cut_80.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	/**
	 * Creates the scene to be used in the Game
	 */
	@Override
	protected Scene onCreateScene() {
		targetLL = new LinkedList<Sprite>();
		TargetsToBeAdded = new LinkedList<Sprite>();
		// Zero gravity, sleeping off.
		pworld = new PhysicsWorld(new Vector2(0, 0), false);
		scene = new Scene();
		scene.registerUpdateHandler(pworld);
		scene.setOnSceneTouchListener(this);
		// Creating the level text
		LevelText = new Text(10, 100, font, "Level : ", "Level : XX"
				.length(), this.getVertexBufferObjectManager());
		LevelText.setRotation(-90.0f);

		// /*--------------------------------------------TEXT1
		// SECTION--------------------------------------------------*/
		TimeText = new Text(10, 360, font, "Time : ", "Time : XXXX"
				.length(), this.getVertexBufferObjectManager()) {
			// Updates the time and level at every update.
			@Override
			protected void onManagedUpdate(final float pSecondsElapsed) {
				// Counts changes of the wall-clock second rather than pSecondsElapsed. This runs
				// only while the scene updates, so the pause menu stops the clock.
				int second = Calendar.getInstance().get(Calendar.SECOND);
				if (lastsecond != second) {
					timer++;
					survival_time++;
					lastsecond = second;
				}
				// Capacity is the length of "Time : XXXX", 11 characters, so times up to 9999 fit.
				this.setText("Time : " + survival_time);
				LevelText.setText("Level : " + level);
				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		TimeText.setRotation(-90.0f);
		// /*--------------------------------------------TEXT SECTION
		// END--------------------------------------------------*/
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);
		vertexBufferObjectManager = this.getVertexBufferObjectManager();
		// The road scrolls at change-per-second times factor: 5 × 80 = 400 px per second. The
		// sprite is bottom-aligned at y = 480 minus its height.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
				road_speed, new Sprite(
						0,
						CAMERA_HEIGHT - this.mParallaxLayerFront.getHeight(),
						this.mParallaxLayerFront, vertexBufferObjectManager)));
		scene.setBackground(autoParallaxBackground);

		/*--------------------------------------------PLAYER
		 * SECTION--------------------------------------------------*/
		// Initializing the Player sprite and putting in right position.
		player = new Sprite(0, 0, this.mPlayerTextureRegion,
				vertexBufferObjectManager);

		// Static physics body that carries the player sprite between lanes
		carDef = PhysicsFactory.createFixtureDef(100f, 0.0f, 0.0f);
		// Static body, moved only by setTransform. Positions divide pixels by 32, the default
		// pixel-to-meter ratio of PhysicsConnector, so the body centre sits at x 750.
		carBody = PhysicsFactory.createBoxBody(pworld, player,
				BodyDef.BodyType.StaticBody, carDef);
		// the below are the required Offsets to place the Player sprite
		// correctly.
		carBody.setTransform(750 / 32.0f, player_right / 32.0f, 0);
		pworld.registerPhysicsConnector(new PhysicsConnector(player, carBody));
		scene.attachChild(player);
		// Adds the score so we can have update it.
		scene.attachChild(TimeText);
		scene.attachChild(LevelText);
		// Handler for the Scene which will run at each update cycle
		// of the Engine.
		scene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {

				// Raises at most one level per frame. From reset: level 2 at 11 s (threshold 10 +
				// 8 = 18), level 3 at 19 s (30), level 4 at 31 s (54), level 5 at 55 s (84).
				if (survival_time > survival_incrementor) {
					level++;
					if (level < 4)
						survival_incrementor += ((level) * 4);
					else
						survival_incrementor += ((level) * 6);
					LevelText.setText("Level : " + level);
				}

				Iterator<Sprite> targets = targetLL.iterator();
				while (targets.hasNext()) {
					// Enemies reaching x 854, the end of their move, are removed; collidesWith
					// compares sprite bounds, not physics bodies.
					Sprite _target = targets.next();
					// Remove the enemy car which leaves the Screen in the front
					// side
					if (_target.getX() >= CAMERA_WIDTH)
						removeSprite(_target, targets);
					// Calling fail() to launch the score freeze scene.
					if (_target.collidesWith(player)) {
						fail();
					}
				}
				// New enemies wait in TargetsToBeAdded and join here, after the loop, so targetLL
				// never changes under a live iterator.
				targetLL.addAll(TargetsToBeAdded);
				TargetsToBeAdded.clear();
			}
		});

		// /*--------------------------------------------ENEMY's
		// SECTION--------------------------------------------------*/
		spriteTimerHandler_1 = new TimerHandler(mEffectSpawnDelay_1, true,
				new ITimerCallback() {

					// Travel times shorten per level, from 2 s at levels 1–2 to 0.6 s at level 8;
					// later levels keep the last value.
					@Override
					public void onTimePassed(
							final TimerHandler pTimerHandler) {

						// / * this will increase the car speed and spawn rate
						// and also limit
						// it with screen size */
						if (level == 3) {
							travel_time = 1.5f;
							road_speed = 100;
						}
						if (level == 4)
							travel_time = 1.22f;
						if (level == 5)
							travel_time = 1.0f;
						if (level == 6)
							travel_time = 0.85f;
						if (level == 7)
							travel_time = 0.7f;
						if (level == 8)
							travel_time = 0.6f;

						// to prevent enemy from spawning at inital stage
						// bug...
						if (first_launch) {
							// The first tick only clears first_launch, so the first enemy appears
							// after two periods, 1.6 s.
							first_launch = false;
						} else {
							// CALLING FUNCTION TO ADD ENEMY BASED ON FLAGS.....
							addTarget(0, 1, 0, 0, 0, 0);
						}
					}

				});

		// sprite count2
		spriteTimerHandler_2 = new TimerHandler(mEffectSpawnDelay_2, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(
							final TimerHandler pTimerHandler) {
						if (level >= 6) {
							// From level 6, an extra enemy every 2.15 s.
							addTarget(1, 0, 0, 0, 0, 0);
						}
					}

				});
		// /*--------------------------------------------ENEMY's SECTION
		// END--------------------------------------------------*/
		scene.registerUpdateHandler(spriteTimerHandler_1);
		scene.registerUpdateHandler(spriteTimerHandler_2);

		reset_all();
		if(Retro_Racing.sound_flag){
		mBgMusic.play();}
		return scene;
	}

	/*
	 * The simple flag conditions below...was wondering the usefulness of a
	 * dimension 6
	 */
	Random random = new Random();

	/**
	 * Detects and sets up a fail sequence in the Game in case of
	 * collision between the player car and the enemy car .
	 */
	public void fail() {

		// Once finishing, later frames that still collide launch nothing more.
		if (isFinishing())
			return;
		// The result screen is launched through the handler so it runs after finish().
		this.mBgMusic.pause();
		final Runnable mLaunchResultActivity = new Runnable() {
			public void run() {
				Intent myIntent;
				myIntent = new Intent(GameSceneActivity.this,
						ResultSceneActivity.class);
				myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(myIntent);
			}
		};
		this.mHandler.post(mLaunchResultActivity);
		finish();
	}

	public void addTarget(int flag0, int flag1, int flag2, int flag3,
			int flag4, int flag5) {
		// /*--------------------------------------------ENEMY's
		// SECTION--------------------------------------------------*/
		Sprite target;
		// Only an all-ones flag set skips spawning; both callers pass a single 1, so each call
		// adds one enemy.
		if (flag0 == 1 && flag1 == 1 && flag2 == 1 && flag3 == 1 && flag4 == 1
				&& flag5 == 1) {
			Log.d("RETRO", "Skipping this case");
		} else {
			int y = 0;
			int x = -(int) enemyTextureRegion.getWidth();
			// Pick one of the three lanes at random.
			int lane = random.nextInt(3);
			// Enemy lanes are top-edge y values, each picked with probability 1/3.
			switch (lane) {
			case 0:
				y = (int) left;
				break;
			case 1:
				y = (int) middle;
				break;
			case 2:
				y = (int) right;
				break;
			default:
				break;
			}

			// Simple logic to chose randomly between 2 different type
			// of enemy car... For fun
			int bike_type = random.nextInt(2) + 1;
			if (bike_type == 1) {
				target = new Sprite(x, y, enemyTextureRegion.deepCopy(),
						vertexBufferObjectManager);
			} else {
				target = new Sprite(x, y, enemy2TextureRegion.deepCopy(),
						vertexBufferObjectManager);
			}

			scene.attachChild(target);
			// Slides from -width to the camera width, 854, in travel_time seconds; at 2 s with a
			// 116 px car that is (854 + 116) / 2 = 485 px per second.
			MoveXModifier mod = new MoveXModifier(travel_time, -target
					.getWidth(), camera.getWidth());
			target.registerEntityModifier(mod.deepCopy());
			TargetsToBeAdded.add(target);
		}
	}

	TimerHandler spriteTimerHandler_1;

	TimerHandler spriteTimerHandler_2;

	/**
	 * Each touch-down moves at most one lane. Above y 240 (half of 480) it steps toward flag 0,
	 * and below it steps toward flag 2. Exactly 240 does nothing, and the outer lanes do not wrap.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene,
			TouchEvent pSceneTouchEvent) {
		// touch events handler to handle gestures.
		if (pSceneTouchEvent.isActionDown()
				&& pSceneTouchEvent.getY() > 240) {

			if(Retro_Racing.sound_flag){
			// PLAY THE RESPECTIVE MUSIC CLIP WHEN RIGHT AND LEFT ARE PUSHED.
			mRightTouchMusic.play();}
			// car_pos_flag 0, 1 and 2 map to player_left, player_middle and player_right. These
			// are body-centre y values, so 102 − 75 / 2 = 64.5 puts the 75 px tall car's top edge
			// on enemy lane right = 65; 235 and 380 match middle 200 and left 340 the same way.
			if (car_pos_flag != 0) {
				if (car_pos_flag == 1) {
					carBody.setTransform(750 / 32.0f, player_left / 32.0f, 0);
					car_pos_flag = 0;
				} else if (car_pos_flag == 2) {
					carBody.setTransform(750 / 32.0f, player_middle / 32.0f, 0);
					car_pos_flag = 1;
				}

			}
		} else if (pSceneTouchEvent.isActionDown()
				&& pSceneTouchEvent.getY() < 240) {
			
			if(Retro_Racing.sound_flag){
			mLeftTouchMusic.play();}
			if (car_pos_flag != 2) {
				if (car_pos_flag == 1) {
					carBody.setTransform(750 / 32.0f, player_right / 32.0f, 0);
					car_pos_flag = 2;
				} else if (car_pos_flag == 0) {
					carBody.setTransform(750 / 32.0f, player_middle / 32.0f, 0);
					car_pos_flag = 1;
				}

			}
		}

		return true;
	}

	/**
	 * Remove's the Sprite from the LinkedList targetLL which is holding our
	 * Sprites(enemy)
	 * 
	 * @param _sprite
	 */
	public void removeSprite(final Sprite _sprite, Iterator it) {
		
		// Detaching is queued for the update thread so the scene's children are not changed
		// mid-update; the list entry goes at once through the iterator.
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				scene.detachChild(_sprite);
			}
		});
		it.remove();
		
	}

	/**
	 * Pauses the Game and sets up a menu to continue playing with resume or
	 * forfeit the game with quit option.
	 */
	public void pauseGame() {

		// Modal update without modal draw keeps the game visible but freezes its timers, physics
		// and clock until the menu closes.
		scene.setChildScene(mPauseScene, false, true, true);

		Log.d("RETRO", "centerY = " + CAMERA_WIDTH / 2.0f);
		resumeItem.setRotation(-90);
		quitItem.setRotation(-90);
		resumeItem.registerEntityModifier(new MoveXModifier(1.0f, 327.0f,
				327.0f));
		quitItem.registerEntityModifier(new MoveXModifier(1.0f, 427.0f, 427.0f));
		resumeItem.setScale(1.3f);
		quitItem.setScale(1.5f);
		this.mBgMusic.pause();

	}

	/**
	 * Handler for an Key Down event , on which we pause the game and set up the
	 * pause scene.
	 */
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// MENU or BACK toggles pause: a child scene means paused, so back() closes it; otherwise a
		// fresh pause menu is built.
		if (pKeyCode == KeyEvent.KEYCODE_MENU
				|| (pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN)) {
			if (scene.hasChildScene()) {
				/* Remove the menu and reset it. */
				mPauseScene.back();
				if(Retro_Racing.sound_flag){
				this.mBgMusic.play();}
			} else {
				/* Attach the menu. */
				createPauseScene();

				pauseGame();
			}
			return true;
		} else {
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}

	/**
	 * Sets up the scene for when the game is paused.
	 */
	void createPauseScene() {
		this.mPauseScene = new MenuScene(this.camera);
		resumeItem = new ColorMenuItemDecorator(new TextMenuItem(0, font,
				"RESUME", vertexBufferObjectManager), Color.GREEN, Color.CYAN);
		quitItem = new ColorMenuItemDecorator(new TextMenuItem(1, font, "QUIT",
				vertexBufferObjectManager), Color.GREEN, Color.YELLOW);

		resumeItem.setRotation(-90);
		quitItem.setRotation(-90);

		resumeItem.setScale(1.3f);
		quitItem.setScale(1.5f);

		resumeItem.registerEntityModifier(new MoveXModifier(1.0f, 327.0f,
				327.0f));
		quitItem.registerEntityModifier(new MoveXModifier(1.0f, 427.0f, 427.0f));

		this.mPauseScene.addMenuItem(resumeItem);
		this.mPauseScene.addMenuItem(quitItem);

		this.mPauseScene.buildAnimations();

		this.mPauseScene.setBackgroundEnabled(false);

		this.mPauseScene.setOnMenuItemClickListener(this);

	}

	/**
	 * Handler for the options of Pause menu
	 */
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		// ID 0 closes the menu and restarts the music as the key does; ID 1 sets
		// Retro_Racing.sound_flag to true and finishes. Other IDs return false.
		boolean finished = false;
		switch (pMenuItem.getID()) {
		case 0: {
			mPauseScene.back();
			if(Retro_Racing.sound_flag){
			this.mBgMusic.play();}
			finished = true;
		}
			break;

		case 1: {
			Retro_Racing.sound_flag = true;
			finish();
			finished = true;
		}
			break;

		default:
			break;
		}
		return finished;
	}

	/**
	 * resets the Game at any instance.
	 */
	private void reset_all() {

		// Static state persists between launches, so every new scene restarts level, clocks,
		// speeds and lane here.
		survival_time = 0;
		survival_incrementor = 10;
		level = 1;
		timer = 1;
		travel_time = 2;
		road_speed = 80;
		carBody.setTransform(750 / 32.0f, player_right / 32.0f, 0);
		car_pos_flag = 2;

	}
}
