/*
 * Chains both screens as the app does. It waits until the splash starts its next activity or shows
 * a dialog, builds squt from that same intent, and waits for the second image or a dialog. It then
 * prints the item, the image state and which panels show. It asserts nothing; the printed lines
 * and SDK logs are the result.
 */
package app.dial.bjagh.bjaaaagh;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import server.AppServer;

/**
 * The start: the server stand-in, then the app as its host runs it, printing what the screen shows.
 * The README's start command runs it; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // Logs go to standard output as they are written, so the SDK lines appear among the
        // printed ones.
        ShadowLog.stream = System.out;
        // The returned server is not kept, so it serves until the JVM exits.
        AppServer.start(new File("stubs/server/data"));
        Host.prepare();
        siplore splash = Robolectric.buildActivity(siplore.class).setup().get();
        // A one-slot array, since the lambda cannot assign a local variable.
        Intent[] started = new Intent[1];
        Host.runUntil(() -> (started[0] = shadowOf(splash).getNextStartedActivity()) != null || Host.dialogShown());
        if (started[0] != null) {
            squt screen = Robolectric.buildActivity(squt.class, started[0]).setup().get();
            Host.runUntil(() -> ((ImageView) screen.findViewById(R.id.img2)).getDrawable() != null || Host.dialogShown());
            System.out.println("title: " + screen.title.getText() + "\ndesc: " + screen.desc.getText());
            System.out.println("images shown: " + (screen.img1.getDrawable() != null) + ", " + (screen.img2.getDrawable() != null));
            // isShown also requires every parent to be visible, so a visible panel inside a hidden
            // one prints hidden.
            for (int id : new int[] {R.id.bnrlinear, R.id.relt, R.id.startAppBanner, R.id.relativeExFkInt, R.id.LinLoad}) {
                View panel = screen.findViewById(id);
                System.out.println(screen.getResources().getResourceEntryName(id) + (panel.isShown() ? " visible" : " hidden"));
            }
        }
        if (Host.dialogShown()) {
            System.out.println("dialog: " + Host.dialog().getTitleText() + " / " + Host.dialog().getContentText());
        }
    }
}
