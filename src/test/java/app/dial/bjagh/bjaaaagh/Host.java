package app.dial.bjagh.bjaaaagh;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.squareup.picasso.PicassoProvider;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The host's part that Robolectric leaves to its caller: Picasso's provider, the background tasks and the clock. */
class Host {
    private static PausedExecutorService tasks;

    static void prepare() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
    }

    /** Runs the background tasks and moves the clock on, 100 ms a step, until done holds or 30 s have passed. */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            tasks.runAll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }
}
