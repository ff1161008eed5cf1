/*
 * Checks the main menu: its items and looping entry music, the slide-in animation, the sound
 * toggle and how its setting carries to later screens, and the Exit, Back and Credits paths. Taps
 * come after a 1 s wait, once the items have slid into place.
 */
package com.soltalio.retro.racing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends DeviceTest {

    @Test
    public void menuShowsItsItemsSlidingInWithMusic() throws Exception {
        open(Retro_Racing.class);
        for (String item : new String[]{"Retro Racing !", "Play", "Sound is on", "Exit", "Credits"})
            assertNotNull(item, device.text(item));
        assertNull(device.text("Sound is off"));
        assertEquals("play mfx/entry_music_cut_80.mp3 (looping)", lastMusic());
        run("wait 0.25");
        // A quarter second in, the scene is still growing and is about half its scale.
        assertEquals(0.5, ((Retro_Racing) device.top()).mWelcomeScene.getScaleX(), 0.05);
        run("wait 1");
        // After 1.25 s, Play has stopped with its left edge at x 287.
        assertEquals(287 + device.text("Play").getWidth() / 2, device.text("Play").getSceneCenterX(), 0.01);
    }

    @Test
    public void soundItemsSwitchTheMusic() throws Exception {
        open(Retro_Racing.class);
        run("wait 1; tap Sound is on");
        assertFalse(Retro_Racing.sound_flag);
        assertEquals("pause mfx/entry_music_cut_80.mp3", lastMusic());
        // Only one of the two sound labels is shown at a time, and tapping it pauses or resumes
        // the same entry music.
        assertNull(device.text("Sound is on"));
        run("tap Sound is off");
        assertTrue(Retro_Racing.sound_flag);
        assertEquals("play mfx/entry_music_cut_80.mp3 (looping)", lastMusic());
        assertNotNull(device.text("Sound is on"));
        assertNull(device.text("Sound is off"));
    }

    @Test
    public void soundOffHoldsForTheNextScreens() throws Exception {
        // Set before the menu opens. Across the credits, game and result screens that follow, no
        // Music entry ever starts with "play".
        Retro_Racing.sound_flag = false;
        open(Retro_Racing.class);
        assertNotNull(device.text("Sound is off"));
        assertNull(device.text("Sound is on"));
        run("wait 1; tap Credits");
        assertTrue(device.top() instanceof CreditSceneActivity);
        open(GameSceneActivity.class);
        // This tap changes lanes, which would otherwise log the touch sound.
        run("tap 400 300");
        open(ResultSceneActivity.class);
        assertTrue(ShadowLog.getLogsForTag("Music").stream().noneMatch(log -> log.msg.startsWith("play")));
    }

    @Test
    public void exitSendsTheTaskBackWithSoundOn() throws Exception {
        // Exit turns sound back on even when it was off, moves the task to the back and finishes
        // the menu, leaving the stack empty.
        Retro_Racing.sound_flag = false;
        Retro_Racing menu = (Retro_Racing) open(Retro_Racing.class);
        run("wait 1; tap Exit");
        assertTrue(Retro_Racing.sound_flag);
        assertTrue(shadowOf(menu).isTaskMovedToBack());
        assertTrue(menu.isFinishing());
        assertTrue(device.stack.isEmpty());
    }

    @Test
    public void backFinishesTheMenu() throws Exception {
        open(Retro_Racing.class);
        run("key BACK");
        assertTrue(device.stack.isEmpty());
    }

    @Test
    public void creditsShowTheirTextAndBackReturnsToTheMenu() throws Exception {
        open(Retro_Racing.class);
        run("wait 1; tap Credits");
        assertTrue(device.top() instanceof CreditSceneActivity);
        // The credits screen shows its text and starts its own music.
        assertTrue(device.text("Design & Development :\nJordan Lee").isVisible());
        assertTrue(((CreditSceneActivity) device.top()).mWelcomeMusic.isPlaying());
        // Back returns to the menu that opened the credits, leaving only that menu on the stack.
        run("key BACK");
        assertTrue(device.top() instanceof Retro_Racing);
        assertEquals(1, device.stack.size());
    }
}
