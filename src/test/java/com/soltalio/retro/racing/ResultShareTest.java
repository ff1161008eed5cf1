/*
 * Checks the result screen and the share screen. result() sets the static survival_time before
 * opening, because the score is read from it, and waits 1 s so the items are in place. High scores
 * live in the Retro_Racing_Key preferences. The share tests step through the login and feed
 * dialogs and read the saved session from the facebook-credentials preferences.
 */
package com.soltalio.retro.racing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultShareTest extends DeviceTest {

    /**
     * Robolectric resets shared preferences between tests, so the high score and credentials start
     * empty unless a test writes them.
     */
    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    ResultSceneActivity result(int survivalTime) throws Exception {
        GameSceneActivity.survival_time = survivalTime;
        ResultSceneActivity result = (ResultSceneActivity) open(ResultSceneActivity.class);
        run("wait 1");
        return result;
    }

    @Test
    public void resultShowsScoreAndHighScoreWithMusic() throws Exception {
        ResultSceneActivity result = result(7);
        assertNotNull(device.text("GAME OVER !"));
        assertNotNull(device.text("Score : 7"));
        assertNotNull(device.text("High Score : 7"));
        // With no stored high score, the first score becomes the high score and is saved.
        assertEquals(7, prefs("Retro_Racing_Key").getInt("retro_highscore", 0));
        assertTrue(result.mGameoverSound.isPlaying());
    }

    @Test
    public void highScoreRisesOnlyForAHigherScore() throws Exception {
        // commit() writes synchronously, so the result screen reads 10.
        prefs("Retro_Racing_Key").edit().putInt("retro_highscore", 10).commit();
        // An equal score and a lower one both leave the stored 10, and only 12 replaces it.
        for (int score : new int[]{10, 5}) {
            result(score);
            assertNotNull(device.text("High Score : 10"));
            assertEquals(10, prefs("Retro_Racing_Key").getInt("retro_highscore", 0));
        }
        result(12);
        assertNotNull(device.text("High Score : 12"));
        assertEquals(12, prefs("Retro_Racing_Key").getInt("retro_highscore", 0));
    }

    @Test
    public void resultItemsLeadOn() throws Exception {
        // Play Again and High Score both start a new game.
        for (String item : new String[]{"Play Again", "High Score"}) {
            result(3);
            run("tap " + item);
            assertTrue(item, device.top() instanceof GameSceneActivity);
        }
        result(3);
        // Tapping the score text opens the share screen.
        run("tap Score");
        assertTrue(device.top() instanceof ShareOnFacebook);
        for (String step : new String[]{"tap Exit", "key BACK"}) {
            // Clearing the stack lets the empty check see only what the result screen itself did.
            device.stack.clear();
            result(3);
            run(step);
            assertTrue(step, device.stack.isEmpty());
        }
    }

    @Test
    public void shareLogsInThenPostsTheScore() throws Exception {
        GameSceneActivity.survival_time = 42;
        open(ShareOnFacebook.class);
        // With no saved session, Share first shows the login dialog. OK then stores a token and an
        // expiry later than the current time in milliseconds.
        run("tap Share");
        assertEquals("Log in to Facebook", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        run("tap OK");
        assertNotNull(prefs("facebook-credentials").getString("access_token", null));
        assertTrue(prefs("facebook-credentials").getLong("expires_in", 0) > System.currentTimeMillis());
        // Next comes the feed dialog, whose message carries the survival time. OK posts it, shows
        // a toast and returns to the result screen.
        assertEquals("feed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("New Survival time = 42 secs."));
        run("tap OK");
        assertEquals("Done.!", ShadowToast.getTextOfLatestToast());
        assertTrue(device.top() instanceof ResultSceneActivity);
    }

    @Test
    public void eachWayOutOfSharingReturnsOrCloses() throws Exception {
        // Don't share, Back, and cancelling the feed after logging in each lead back to the result
        // screen.
        for (String steps : new String[]{"tap Don't share", "key BACK", "tap Share; tap OK; tap Cancel"}) {
            device.stack.clear();
            open(ShareOnFacebook.class);
            run(steps);
            assertTrue(steps, device.top() instanceof ResultSceneActivity);
        }
        // With the credentials cleared, Share asks for login again. Cancelling the login shows a
        // toast and closes the share screen without opening the result screen.
        prefs("facebook-credentials").edit().clear().commit();
        device.stack.clear();
        open(ShareOnFacebook.class);
        run("tap Share; tap Cancel");
        assertEquals("Authentication with Facebook cancelled!", ShadowToast.getTextOfLatestToast());
        assertTrue(device.stack.isEmpty());
    }

    @Test
    public void savedSessionSkipsLoginUntilItExpires() throws Exception {
        // A session expiring a minute ahead goes straight to the feed dialog, while one that
        // expired a millisecond ago asks for login again.
        long[] expiries = {System.currentTimeMillis() + 60_000, System.currentTimeMillis() - 1};
        String[] dialogs = {"feed", "Log in to Facebook"};
        for (int i = 0; i < 2; i++) {
            prefs("facebook-credentials").edit().putString("access_token", "saved").putLong("expires_in", expiries[i]).commit();
            device.stack.clear();
            open(ShareOnFacebook.class);
            run("tap Share");
            assertEquals(dialogs[i], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
            // The dialog is dismissed before the next round opens a new share screen.
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        }
    }
}
