/*
 * Base for the Robolectric tests: each test gets a fresh Start device with sound on and an empty
 * log. Tests open activities through it and feed it steps separated by semicolons, settling after
 * each one. Music state is read back from the log tag Music.
 */
package com.soltalio.retro.racing;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Drives the app as the start does, with Robolectric's clock alone. */
abstract class DeviceTest {
    Start device;

    @Before
    public void setUpDevice() {
        // sound_flag is static, so a test that switched sound off would otherwise leave it off for
        // the tests after it.
        Retro_Racing.sound_flag = true;
        ShadowLog.clear();
        device = new Start();
        device.realTime = false;
    }

    Activity open(Class<? extends Activity> activity) throws Exception {
        device.launch(new Intent(RuntimeEnvironment.getApplication(), activity));
        device.settle();
        return device.top();
    }

    void run(String steps) throws Exception {
        // A script such as "wait 1; tap Play" splits into two trimmed steps, and each is settled
        // before the next runs.
        for (String step : steps.split(";")) {
            device.step(step.trim());
            device.settle();
        }
    }

    /** What the music last did, e.g. "play mfx/entry_music_cut_80.mp3 (looping)". */
    static String lastMusic() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Music");
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }
}
