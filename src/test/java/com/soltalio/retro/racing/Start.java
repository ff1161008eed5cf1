/*
 * Plays the device's part for the tests and for a manual run. It keeps its own stack of
 * Robolectric activity controllers and launches activities from intents. After every step it
 * settles the stack the way Android would: it removes finished activities, launches those they
 * started and resumes the top one. step parses each step into a clock advance, a key press or a
 * tap; a tap by text looks first at Buttons, then at the visible Text of an AndEngine scene. All
 * of it runs on the main looper, whose clock moves only when advance idles it.
 */
package com.soltalio.retro.racing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: plays the device's part under Robolectric. It launches the launcher activity named by
 * the manifest, then carries out the steps of -Dsteps, separated by ';': "wait S", "tap X Y",
 * "tap TEXT", "key BACK", "key MENU". Run only when named: mvn -q test -Dtest=Start -Dsteps="..."
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Controllers in launch order, with the top last. Tests read and clear this list directly;
     * clearing only forgets the controllers and neither pauses nor destroys them.
     */
    final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * The controller last resumed, or null once it was removed. launch pauses it, and settle
     * resumes the top whenever the two differ.
     */
    private ActivityController<? extends Activity> resumed;
    /** Whether "wait" keeps to real time, as the game's clock reads the wall clock. */
    boolean realTime = true;

    @Test
    public void start() throws Exception {
        // Sends log lines, the Music log included, to standard output.
        ShadowLog.stream = System.out;
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        launch(launcher);
        settle();
        show("launch");
        // Without -Dsteps the single blank step is skipped, and so is every step after the stack
        // empties.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (stack.isEmpty() || step.isBlank())
                continue;
            step(step.trim());
            settle();
            show(step.trim());
        }
    }

    Activity top() {
        // Throws IndexOutOfBoundsException when the stack is empty.
        return stack.get(stack.size() - 1).get();
    }

    void launch(Intent intent) throws ClassNotFoundException {
        // Pauses the current top before setting up the new activity. Robolectric's setup takes the
        // new one through create, start and resume, so two activities are never resumed at once;
        // the paused one stays below on the stack.
        if (resumed != null)
            resumed.pause();
        resumed = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        stack.add(resumed);
    }

    /** Android's part: finished activities go, started ones come, the top one is resumed. */
    void settle() throws ClassNotFoundException {
        // Repeats until a pass changes nothing, since each change can post work or start
        // activities. For example, a finishing screen that started another is removed on one pass
        // and the new one is launched, then the next pass idles the work it posted.
        for (boolean changed = true; changed; ) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            // Iterates over a copy so controllers can be removed inside the loop. An activity that
            // moved its task back counts as finished.
            for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
                if (controller.get().isFinishing() || shadowOf(controller.get()).isTaskMovedToBack()) {
                    // Only the resumed controller needs pausing here; the others were paused when
                    // something was launched above them.
                    if (controller == resumed) {
                        controller.pause();
                        resumed = null;
                    }
                    controller.stop().destroy();
                    stack.remove(controller);
                    changed = true;
                }
            }
            // Each started intent is taken once from Robolectric's queue and launched on top, in
            // the order it was started.
            for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; changed = true)
                launch(intent);
            // Resumes the top when it was uncovered by removals. A freshly launched top is already
            // the resumed one, so nothing happens then.
            if (!stack.isEmpty() && resumed != stack.get(stack.size() - 1)) {
                resumed = stack.get(stack.size() - 1).resume();
                changed = true;
            }
        }
    }

    void step(String step) throws Exception {
        // Splits off only the first word, so text such as "Sound is on" stays whole. Any first
        // word other than wait or key is treated as a tap.
        String[] words = step.split("\\s+", 2);
        if (words[0].equals("wait"))
            advance((long) (Double.parseDouble(words[1]) * 1000));
        else if (words[0].equals("key"))
            key(words[1].equals("MENU") ? KeyEvent.KEYCODE_MENU : KeyEvent.KEYCODE_BACK);
        else if (words[1].matches("-?[\\d.]+\\s+-?[\\d.]+"))
            tap(Float.parseFloat(words[1].split("\\s+")[0]), Float.parseFloat(words[1].split("\\s+")[1]));
        else
            tap(words[1]);
    }

    /** Moves Robolectric's clock a millisecond at a time, keeping up with real time when asked. */
    void advance(long millis) throws Exception {
        // Each millisecond idles the main looper so the tasks due then run, the engine's 16 ms
        // tick among them. It then settles so activities started mid-wait come up at once, and the
        // wait ends early once the stack is empty.
        long start = System.nanoTime();
        for (long ms = 1; ms <= millis && !stack.isEmpty(); ms++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            settle();
            // How many simulated milliseconds run ahead of real time. Only a lead is slept off, so
            // a slow run is never sped up; after 100 ms simulated and 40 ms real, for example, it
            // sleeps 60 ms.
            long ahead = ms - (System.nanoTime() - start) / 1_000_000;
            if (realTime && ahead > 0)
                Thread.sleep(ahead);
        }
    }

    void key(int keyCode) {
        // Down then up, both to the same activity, since the stack only changes in settle.
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /** A touch down and up at the camera point, through the engine screen's view. */
    void tap(float x, float y) {
        // The first child of the content view is taken as the engine's view. The top must be a
        // SimpleBaseGameActivity, or the cast below throws.
        View view = ((ViewGroup) top().findViewById(android.R.id.content)).getChildAt(0);
        Camera camera = ((SimpleBaseGameActivity) top()).getEngine().getCamera();
        // Scales camera units to view pixels: with a camera 800 wide and a view 1600 pixels wide,
        // x 400 becomes 800.
        float viewX = x * view.getWidth() / camera.getWidth(), viewY = y * view.getHeight() / camera.getHeight();
        // Down and up share one timestamp, so the tap has no duration.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, viewX, viewY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, viewX, viewY, 0));
    }

    void tap(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // While a dialog is showing, only its positive and negative buttons are candidates, not
        // the activity's own buttons.
        List<Button> buttons = dialog != null && dialog.isShowing()
                ? List.of(dialog.getButton(DialogInterface.BUTTON_POSITIVE), dialog.getButton(DialogInterface.BUTTON_NEGATIVE))
                : buttons(top().getWindow().getDecorView(), new ArrayList<>());
        for (Button button : buttons) {
            // Matches by prefix, takes the first button in tree order and clicks it without using
            // coordinates.
            if (button.getText().toString().startsWith(text)) {
                button.performClick();
                return;
            }
        }
        Text found = text(text);
        // Falls back to engine text, tapping its scene centre as if it were camera coordinates.
        if (found != null)
            tap(found.getSceneCenterX(), found.getSceneCenterY());
        else
            System.out.println("== nothing reads \"" + text + "\"");
    }

    /** The visible text of the engine screen that reads the given text or begins with it. */
    Text text(String text) {
        // Gives null when the top is not an engine screen or nothing matches. Among several
        // matches the first in visible order wins.
        if (top() instanceof SimpleBaseGameActivity) {
            for (Entity entity : visible(((SimpleBaseGameActivity) top()).getEngine().getScene())) {
                if (entity instanceof Text && ((Text) entity).getText().toString().startsWith(text))
                    return (Text) entity;
            }
        }
        return null;
    }

    /** The visible entities of the scene and of its child scenes. */
    static List<Entity> visible(Scene scene) {
        List<Entity> entities = new ArrayList<>();
        // Follows the chain of child scenes, so an open pause menu's entities come after the main
        // scene's.
        for (Scene s = scene; s != null; s = s.getChildScene())
            walk(s, entities);
        return entities;
    }

    private static void walk(Entity parent, List<Entity> entities) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            // An invisible entity is skipped together with all its children, even children that
            // are themselves visible.
            if (parent.getChildByIndex(i).isVisible()) {
                entities.add(parent.getChildByIndex(i));
                walk(parent.getChildByIndex(i), entities);
            }
        }
    }

    private static List<Button> buttons(View view, List<Button> buttons) {
        if (view instanceof Button)
            buttons.add((Button) view);
        // Recurses depth-first through view groups, so buttons are collected in tree order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            buttons(((ViewGroup) view).getChildAt(i), buttons);
        return buttons;
    }

    private void show(String after) {
        if (stack.isEmpty()) {
            System.out.println("== closed");
            return;
        }
        System.out.println("== " + top().getClass().getSimpleName() + " after " + after);
        // Parallax layers belong to the background rather than to the scene's children, so they
        // are printed separately, before the visible entities.
        if (top() instanceof SimpleBaseGameActivity) {
            Scene scene = ((SimpleBaseGameActivity) top()).getEngine().getScene();
            if (scene.getBackground() instanceof ParallaxBackground)
                for (ParallaxBackground.ParallaxEntity layer : ((ParallaxBackground) scene.getBackground()).mParallaxEntities)
                    System.out.println("background " + at("sprite", layer.mEntity));
            for (Entity entity : visible(scene)) {
                if (entity instanceof Text)
                    System.out.println(at("text \"" + ((Text) entity).getText().toString().replace("\n", "\\n") + "\"", entity));
                else if (entity instanceof Sprite)
                    System.out.println(at("sprite", entity));
            }
        } else {
            for (Button button : buttons(top().getWindow().getDecorView(), new ArrayList<>()))
                System.out.println("button \"" + button.getText() + "\"");
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog \"" + shadowOf(dialog).getTitle() + "\": " + shadowOf(dialog).getMessage().toString().replace("\n", "\\n"));
            System.out.println("dialog buttons \"" + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "\" \"" + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "\"");
        }
        // Once any toast has been shown, the latest one is reported again after every later step.
        if (ShadowToast.getTextOfLatestToast() != null)
            System.out.println("toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
    }

    private static String at(String what, Entity entity) {
        // Centres are rounded to whole units, as in "sprite at 750,102".
        return what + " at " + Math.round(entity.getSceneCenterX()) + "," + Math.round(entity.getSceneCenterY());
    }
}
