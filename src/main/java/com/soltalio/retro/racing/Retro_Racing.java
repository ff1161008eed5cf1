/*
 * Runs the game's landscape main menu on AndEngine and hands off to the game and credits
 * activities. onCreateEngineOptions sets up the 854x480 camera and the Handler. onCreateResources
 * then loads the font and a looping welcome track. onCreateScene builds a MenuScene of rotated
 * text items and puts it over an empty root scene. Clicks are routed by item ID in
 * onMenuItemClicked: 5 plays, 6 and 7 toggle music, 8 exits and 12 opens credits. The static
 * sound_flag is shared across these steps and decides whether music plays and which sound item
 * shows.
 */
package com.soltalio.retro.racing;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.google.ads.AdView;

import java.io.IOException;
import java.util.Iterator;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;

public class Retro_Racing extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {

    private static final int CAMERA_WIDTH = 854;
    private static final int CAMERA_HEIGHT = 480;
    /**
     * Static, so the music choice outlives this activity, which finishes itself on every pause; it
     * is read each time the menu is rebuilt and set back to true on Exit.
     */
    static boolean sound_flag = true;
    // ===========================================================
    // Fields
    // ===========================================================
    Camera camera;
    Scene scene;
    Font font;
    MenuScene mWelcomeScene;
    VertexBufferObjectManager vertexBufferObjectManager;
    IMenuItem welcomeItem, playItem, soundOnItem, soundOffItem, endItem, creditsItem;
    // =============MUSIC OPTIONS====================================//
    private Music mWelcomeMusic;
    Handler mHandler;
    AdView adView;
    SharedPreferences prefs;
    /**
     * Posted through mHandler rather than run inline, so the activity starts after the click
     * callback has returned; CLEAR_TOP closes any activities above an existing instance of the
     * target in the task.
     */
    Runnable mLaunchCreditActivity = new Runnable() {
        public void run() {
            Intent myIntent = new Intent(Retro_Racing.this, CreditSceneActivity.class);
            myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(myIntent);
        }
    };

    Runnable mLaunchGameActivity = new Runnable() {
        public void run() {
            Intent myIntent = new Intent(Retro_Racing.this, GameSceneActivity.class);
            myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(myIntent);
        }
    };

    public EngineOptions onCreateEngineOptions() {
        camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        // The first argument requests fullscreen; FillResolutionPolicy stretches the 854x480
        // camera over the whole display.
        final EngineOptions engineoptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), camera);
        // Needed for mEngine.getMusicManager() in prepareSounds to give a working music manager.
        engineoptions.getAudioOptions().setNeedsMusic(true);
        // Created without a Looper, so posted runnables run on the thread that called
        // onCreateEngineOptions.
        mHandler = new Handler();

        return engineoptions;
    }

    public Engine onCreateEngine(final EngineOptions pEngineOptions) {
        // Caps engine updates at 60 per second.
        return new LimitedFPSEngine(pEngineOptions, 60);
    }

    protected void onCreateResources() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        // A 256x256 glyph atlas holding a 24-point antialiased white font that every menu item
        // shares.
        font = FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 256, 256, this.getAssets(), "fnt/LCD_Solid.ttf", 24f, true, Color.WHITE_ABGR_PACKED_INT);
        font.load();
        prepareSounds();
        // Must follow prepareSounds, which assigns mWelcomeMusic.
        mWelcomeMusic.setLooping(true);

    }

    public void prepareSounds() {
        MusicFactory.setAssetBasePath("mfx/");
        try {
            mWelcomeMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "entry_music_cut_80.mp3");
        } catch (final IOException e) {
            Debug.e(e);
        }
    }

    protected Scene onCreateScene() {
        // Runs before the root scene exists and relies on camera and font set in the earlier
        // engine callbacks.
        createWelcomeScene();
        scene = new Scene();
        vertexBufferObjectManager = this.getVertexBufferObjectManager();
        // Arguments are modal draw false, modal update true, modal touch true: the root scene
        // still draws, but only the menu gets updates and touches.
        scene.setChildScene(mWelcomeScene, false, true, true);


        if (sound_flag)
            mWelcomeMusic.play();
        Log.d("RETRO", "OnCreateScene");
        return scene;
    }

    void createWelcomeScene() {
        Log.d("RETRO", "OnCreateWelcomeScene");
        Log.d("RETRO", "center y : " + camera.getCenterX());
        mWelcomeScene = new MenuScene(camera);
        // Menu IDs 5, 6, 7, 8 and 12 match the cases in onMenuItemClicked; the title's ID 20 has
        // no case, so clicking it returns false; the decorator shows yellow when selected and
        // green otherwise.
        welcomeItem = new ColorMenuItemDecorator(new TextMenuItem(20, font, "Retro Racing !", vertexBufferObjectManager), Color.YELLOW, Color.GREEN);
        welcomeItem.setScale(2);
        // Each item is turned -90 degrees, so the menu is laid out along x; each MoveXModifier
        // slides x over one second, here from 0 to 107.
        welcomeItem.setRotation(-90);
        welcomeItem.registerEntityModifier(new org.andengine.entity.modifier.MoveXModifier(1,
                0, 107));

        playItem = new ColorMenuItemDecorator(new TextMenuItem(5, font, "Play", vertexBufferObjectManager), Color.GREEN, Color.YELLOW);
        playItem.setRotation(-90);
        playItem.setScale(1.5f);
        playItem.registerEntityModifier(new org.andengine.entity.modifier.MoveXModifier(1,
                0, 287));
        // Both sound items end at x 327, so they share one place and visibility alone decides
        // which is seen.
        soundOnItem = new ColorMenuItemDecorator(new TextMenuItem(6, font, "Sound is on", vertexBufferObjectManager), Color.GREEN, Color.PINK);
        soundOnItem.setRotation(-90);
        soundOnItem.setScale(1.2f);
        soundOnItem.registerEntityModifier(new org.andengine.entity.modifier.MoveXModifier(1,
                427, 327));

        soundOffItem = new ColorMenuItemDecorator(new TextMenuItem(7, font, "Sound is off", vertexBufferObjectManager), Color.GREEN, Color.WHITE);
        soundOffItem.setRotation(-90);
        soundOffItem.setScale(1.2f);
        soundOffItem.registerEntityModifier(new org.andengine.entity.modifier.MoveXModifier(1,
                427, 327));
        soundOffItem.setVisible(false);


        endItem = new ColorMenuItemDecorator(new TextMenuItem(8, font, "Exit", vertexBufferObjectManager), Color.GREEN, Color.RED);
        endItem.setRotation(-90);
        endItem.setScale(1.2f);
        endItem.registerEntityModifier(new org.andengine.entity.modifier.MoveXModifier(1, 427, 467));

        creditsItem = new ColorMenuItemDecorator(new TextMenuItem(12, font, "Credits", vertexBufferObjectManager), Color.GREEN, Color.YELLOW);
        creditsItem.setRotation(-90);
        creditsItem.setScale(1.2f);
        creditsItem.registerEntityModifier(new org.andengine.entity.modifier.MoveXModifier(1, 427, 507));


        mWelcomeScene.addMenuItem(welcomeItem);
        mWelcomeScene.addMenuItem(playItem);


        mWelcomeScene.addMenuItem(soundOnItem);
        mWelcomeScene.addMenuItem(soundOffItem);
        // Overrides the defaults above so the shown item matches the remembered sound_flag.
        if (sound_flag) {
            soundOnItem.setVisible(true);
            soundOffItem.setVisible(false);
        } else {
            soundOnItem.setVisible(false);
            soundOffItem.setVisible(true);
        }
        mWelcomeScene.addMenuItem(endItem);

        mWelcomeScene.addMenuItem(creditsItem);
        // Called after all six items are added.
        mWelcomeScene.buildAnimations();
        mWelcomeScene.setOnMenuItemClickListener(this);
    }

    /**
     * The detach is queued to the update thread so the scene graph changes only between engine
     * updates, but it.remove() runs at once on the caller's thread; the caller must have just got
     * _sprite from it.next().
     */
    public void removeSprite(final Sprite _sprite, Iterator it) {
        runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                scene.detachChild(_sprite);
            }
        });
        it.remove();
    }

    protected void onPause() {
        // The menu finishes whenever it leaves the foreground, so returning to it builds a fresh
        // activity and scene.
        finish();
        super.onPause();
    }

    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
        boolean handled = false;
        if (pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            handled = true;
        } else {
            handled = super.onKeyDown(pKeyCode, pEvent);
        }
        return handled;
    }

    public void onResumeGame() {
        super.onResumeGame();
        // Scales both scenes from 0 to 1 over half a second around (427, 240), the camera centre
        // (854/2, 480/2), giving a zoom-in on every resume.
        scene.registerEntityModifier(new org.andengine.entity.modifier.ScaleAtModifier(0.5f, 0, 1, 427, 240));
        mWelcomeScene.registerEntityModifier(new org.andengine.entity.modifier.ScaleAtModifier(0.5f, 0, 1, 427, 240));
    }

    @Override
    public boolean onMenuItemClicked(MenuScene pMenuScene,
                                     final IMenuItem pMenuItem, final float pMenuItemLocalX,
                                     final float pMenuItemLocalY) {
        switch (pMenuItem.getID()) {
            case 5:
                Log.d("RETRO", "Play Game Clicked !");
                // Music stops before the launch is posted, and finish() runs before the posted
                // runnable starts the game activity.
                mWelcomeMusic.stop();
                mHandler.post(mLaunchGameActivity);
                finish();
                return true;
            case 6:
                // The guard makes a repeat click in the same state do nothing; MoveXModifier(1,
                // 327, 327) holds the item at x 327 for one second.
                if (sound_flag) {
                    sound_flag = false;
                    mWelcomeMusic.pause();
                    Log.d("RETRO", "Music Turned Off");
                    soundOnItem.setRotation(-90);
                    soundOnItem
                            .registerEntityModifier(new org.andengine.entity.modifier.MoveXModifier(
                                    1, 327, 327));
                    soundOnItem.setVisible(false);
                    soundOffItem
                            .registerEntityModifier(new org.andengine.entity.modifier.MoveXModifier(
                                    1, 327, 327));
                    soundOffItem.setVisible(true);

                }
                return true;
            case 7:
                if (!sound_flag) {
                    sound_flag = true;
                    mWelcomeMusic.play();
                    soundOffItem.setRotation(-90);
                    soundOffItem
                            .registerEntityModifier(new org.andengine.entity.modifier.MoveXModifier(
                                    1, 327, 327));
                    soundOffItem.setVisible(false);
                    soundOnItem
                            .registerEntityModifier(new org.andengine.entity.modifier.MoveXModifier(
                                    1, 327, 327));
                    soundOnItem.setVisible(true);

                }
                return true;
            case 8:
                Log.e("RETRO", "Exit button clicked.");
                // Reset so the next launch starts with music; moveTaskToBack(true) sends the task
                // to the background, and the following onPause finishes this activity.
                sound_flag = true;
                moveTaskToBack(true);
                return true;
            case 12:


                // Unlike Play, this does not stop the music or finish here; onPause handles the
                // finish.
                mHandler.post(mLaunchCreditActivity);
                Log.d("RETRO", "Calling credit scene.");


                return true;
            default:
                return false;

        }
    }
}
