/*
 * Gives the tests manual control of what Robolectric leaves running. prepare must run before any
 * activity is built, and runUntil then alternates draining the paused AsyncTask executor with
 * moving the main looper's clock. The conditions passed to runUntil usually read dialog or
 * dialogShown.
 */
package app.dial.bjagh.bjaaaagh;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The host's part that Robolectric leaves to its caller: Picasso's provider, the background tasks and the clock, which only the caller moves. */
class Host {
    /**
     * Set by prepare, so runUntil called first fails on the null field unless its condition
     * already holds.
     */
    private static PausedExecutorService tasks;

    /** Each test is a new start of the app, so Picasso's singleton from an earlier one, whose threads are gone, goes too. */
    static void prepare() throws ReflectiveOperationException {
        // Clearing the private static field by reflection makes the next Picasso.get build a fresh
        // instance.
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Frames then advance only when the looper clock is moved.
        ShadowChoreographer.setPaused(true);
        tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
    }

    /** Runs the background tasks and moves the clock on, 100 ms a step, until done holds or 30 s have passed. */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 100 ms give the 30 s limit; the real 20 ms sleep lets threads
        // outside the looper, such as Picasso's downloads, make progress.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            tasks.runAll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The latest dialog; every dialog of this app is a SweetAlertDialog. */
    static SweetAlertDialog dialog() {
        // Null before any dialog has been shown.
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    static boolean dialogShown() {
        return dialog() != null && dialog().isShowing();
    }
}
