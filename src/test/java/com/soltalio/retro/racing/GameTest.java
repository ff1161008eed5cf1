/*
 * Plays the game screen through the device: the start from the menu, enemy spawning and travel
 * across three lanes, lane changes by touch, the pause menu, level rises with survival time, and
 * the collision that ends a run. The first enemy appears between 1.55 s and 1.65 s after opening,
 * and the waits are timed around that.
 */
package com.soltalio.retro.racing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameTest extends DeviceTest {

    @Test
    public void playRunsUntilAnEnemyHitsThePlayer() throws Exception {
        open(Retro_Racing.class);
        run("wait 1; tap Play");
        GameSceneActivity game = (GameSceneActivity) device.top();
        assertEquals("play mfx/bgmusic_new_high_amp_cut_80.mp3 (looping)", lastMusic());
        // The player starts at x 750 in the lane whose centre is y 102.
        assertEquals(750, game.player.getSceneCenterX(), 0.01);
        assertEquals(102, game.player.getSceneCenterY(), 0.01);
        assertNotNull(device.text("Time : "));
        assertNotNull(device.text("Level : 1"));
        run("wait 1.55");
        assertTrue(game.targetLL.isEmpty());
        run("wait 0.1");
        Sprite first = game.targetLL.getFirst();
        // Enemies enter at x -116 and move about 485 px/s. The allowed window of plus or minus
        // 24.25 px around -91.75 covers 0 to 0.1 s of travel.
        assertEquals("entered at -116 within the last 0.1 s", -116 + 485 * 0.05f, first.getX(), 485 * 0.05f);
        // The spawn y is one of three fixed lane values.
        assertTrue(List.of(340f, 200f, 65f).contains(first.getY()));
        run("wait 0.8");
        assertEquals(2, game.targetLL.size());
        assertTrue(first.getX() > 300);
        // A tap at y 300 moves the player one lane, from centre 102 to 235.
        run("tap 400 300; wait 0.05");
        assertEquals(235, game.player.getSceneCenterY(), 0.01);
        // Bounded at 600 waits of 0.1 s, so a run that never collides fails at the next assertion
        // instead of hanging.
        for (int i = 0; i < 600 && device.top() == game; i++)
            run("wait 0.1");
        assertTrue(device.top() instanceof ResultSceneActivity);
        // anyMatch is used because the result screen may log music after the pause.
        assertTrue(ShadowLog.getLogsForTag("Music").stream().anyMatch(log -> log.msg.equals("pause mfx/bgmusic_new_high_amp_cut_80.mp3")));
        assertNotNull(device.text("Score : " + GameSceneActivity.survival_time));
    }

    @Test
    public void pauseMenuFreezesTheGame() throws Exception {
        GameSceneActivity game = (GameSceneActivity) open(GameSceneActivity.class);
        // Waits past the first spawn so there is an enemy to watch while paused.
        run("wait 1.7; key MENU; wait 0.1");
        assertNotNull(device.text("RESUME"));
        assertNotNull(device.text("QUIT"));
        assertEquals("pause mfx/bgmusic_new_high_amp_cut_80.mp3", lastMusic());
        Sprite enemy = game.targetLL.getFirst();
        float x = enemy.getX();
        // While the pause menu is up, 3 s pass with no movement and no new spawn.
        run("wait 3");
        assertEquals(x, enemy.getX(), 0);
        assertEquals(1, game.targetLL.size());
        run("key MENU");
        assertNull(device.text("RESUME"));
        assertEquals("play mfx/bgmusic_new_high_amp_cut_80.mp3 (looping)", lastMusic());
        run("wait 0.1");
        assertTrue(enemy.getX() > x);
        // BACK opens the same pause menu as MENU, so RESUME can be tapped.
        run("key BACK; wait 0.1; tap RESUME");
        assertFalse(game.scene.hasChildScene());
        assertEquals("play mfx/bgmusic_new_high_amp_cut_80.mp3 (looping)", lastMusic());
        // QUIT turns sound_flag back on even when it was off, and leaves no activity on the stack.
        Retro_Racing.sound_flag = false;
        run("key MENU; wait 0.1; tap QUIT");
        assertTrue(Retro_Racing.sound_flag);
        assertTrue(device.stack.isEmpty());
    }

    @Test
    public void touchesMoveOneLaneUpToTheOuterLanes() throws Exception {
        GameSceneActivity game = (GameSceneActivity) open(GameSceneActivity.class);
        // Each pair is a touch y and the expected player centre y. From 102, touches at 300 step
        // up through 235 to 380 and then stay there. Touches at 100 step back down, and a touch at
        // 240 moves neither way from either outer lane.
        float[][] touches = {{300, 235}, {300, 380}, {300, 380}, {240, 380}, {100, 235}, {100, 102}, {100, 102}, {240, 102}};
        for (float[] touch : touches) {
            game.onSceneTouchEvent(game.scene, new TouchEvent(MotionEvent.ACTION_DOWN, 400, touch[0]));
            run("wait 0.02");
            assertEquals("touch at y " + touch[0], touch[1], game.player.getSceneCenterY(), 0.01);
        }
        // Each lane change plays the touch sound, which ends up as the last Music entry.
        assertEquals("play mfx/touchsound_new_80.mp3", lastMusic());
    }

    @Test
    public void levelsRiseWithSurvivalTimeAndSpeedUpTheEnemies() throws Exception {
        GameSceneActivity game = (GameSceneActivity) open(GameSceneActivity.class);
        assertEquals(2, GameSceneActivity.travel_time, 0);
        List<Integer> rises = new ArrayList<>();
        // survival_time is set directly once per simulated second and one frame is run. The level
        // changes at 11, 19, 31 and 55 s.
        for (int time = 0; time <= 60; time++) {
            int level = GameSceneActivity.level;
            GameSceneActivity.survival_time = time;
            run("wait 0.016");
            if (GameSceneActivity.level != level)
                rises.add(time);
        }
        assertEquals(List.of(11, 19, 31, 55), rises);
        float[] travelTimes = {1.5f, 1.22f, 1.0f, 0.85f, 0.7f, 0.6f, 0.6f};
        for (int level = 3; level < 3 + travelTimes.length; level++) {
            GameSceneActivity.level = level;
            // Calling a spawn handler's onUpdate with its own delay fires it once. Handler 1 sets
            // travel_time per level, from 1.5 s at level 3 down to 0.6 s from level 8 on.
            game.spriteTimerHandler_1.onUpdate(game.mEffectSpawnDelay_1);
            assertEquals("level " + level, travelTimes[level - 3], GameSceneActivity.travel_time, 0);
            // Cleared so the count below reflects only this call of handler 2, which queues an
            // extra target only from level 6.
            game.TargetsToBeAdded.clear();
            game.spriteTimerHandler_2.onUpdate(game.mEffectSpawnDelay_2);
            assertEquals("level " + level, level >= 6 ? 1 : 0, game.TargetsToBeAdded.size());
        }
    }

    @Test
    public void enemiesLeaveAtTheRightEdgeOrEndTheGameOnce() throws Exception {
        GameSceneActivity game = (GameSceneActivity) open(GameSceneActivity.class);
        run("wait 1.65");
        Sprite enemy = game.targetLL.getFirst();
        // Moving the first enemy into the middle lane lets it cross the whole screen without
        // ending the game.
        enemy.setPosition(enemy.getX(), GameSceneActivity.middle);
        // About 3.5 s after its spawn the enemy is still tracked. By 3.7 s it has passed the right
        // edge and has been removed from both the list and the scene.
        run("wait 1.9");
        assertTrue(game.targetLL.contains(enemy));
        run("wait 0.15");
        assertFalse(game.targetLL.contains(enemy));
        assertFalse(Start.visible(game.scene).contains(enemy));
        assertTrue(device.top() == game);
        run("wait 0.2");
        // The next enemy is placed on the player and the scene is updated twice, so the hit is
        // seen on two frames. The stack still holds a single result screen, showing that the game
        // ends only once.
        game.targetLL.getFirst().setPosition(game.player.getX(), game.player.getY());
        game.scene.onUpdate(0.016f);
        game.scene.onUpdate(0.016f);
        run("wait 0.1");
        assertEquals(1, device.stack.size());
        assertTrue(device.top() instanceof ResultSceneActivity);
    }
}
