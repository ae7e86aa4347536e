/*
 * Starts the splash activity siplore against a local AppServer and checks both outcomes. With the
 * shipped settings it fades in the logo, starts the SDKs and launches squt with the parsed list.
 * With no answer or unusable JSON it shows an error dialog whose OK button finishes it.
 */
package app.dial.bjagh.bjaaaagh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.dial.bjagh.bjaaaagh.jes.main;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import server.AppServer;

/** The splash asks its server for the settings through the proxy setting, then hands over or shows the error. */
@RunWith(RobolectricTestRunner.class)
public class SiploreTest {
    /**
     * A fresh folder for each case of the error test, deleted after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        Host.prepare();
    }

    private siplore splash() throws Exception {
        siplore splash = Robolectric.buildActivity(siplore.class).setup().get();
        // Waits until the splash finishes or shows a dialog, the two ways its request can end;
        // each case must reach one within runUntil's 30 s.
        Host.runUntil(() -> splash.isFinishing() || Host.dialogShown());
        return splash;
    }

    @Test
    public void settingsFromTheServerOpenTheItemScreen() throws Exception {
        HttpServer server = AppServer.start(new File("stubs/server/data"));
        siplore splash = splash();
        server.stop(0);
        // Icon and name are fully shown and the loading indicator fully hidden once the settings
        // have arrived.
        assertEquals(1f, splash.ic.getAlpha(), 0);
        assertEquals(1f, splash.appnm.getAlpha(), 0);
        assertEquals(0f, splash.avi.getAlpha(), 0);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(squt.class.getName(), next.getComponent().getClassName());
        List<main> main = (List<main>) next.getSerializableExtra("main");
        assertEquals("http://stand-in.test/next.json", main.get(0).getNext());
        assertTrue(ShadowLog.getLogsForTag("OneSignal").get(0).msg.startsWith("push started"));
        // StartApp is initialised before its splash is turned off, as the log order shows.
        assertEquals("init app id 200000001, return ads true", ShadowLog.getLogsForTag("StartApp").get(0).msg);
        assertEquals("splash off", ShadowLog.getLogsForTag("StartApp").get(1).msg);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noAnswerOtherJsonOrNoStrpShowsTheErrorAndOkCloses() throws Exception {
        // Four failures: null means no server answers, and the others give JSON with no main
        // array, an empty main array, or one item with no fields.
        for (String settings : new String[] {null, "{\"next\": []}", "{\"main\": []}", "{\"main\": [{}]}"}) {
            File data = tmp.newFolder();
            if (settings != null) Files.writeString(new File(data, "com.ice.graan.horr.json").toPath(), settings);
            HttpServer server = AppServer.start(data);
            // Stopping the new server before the splash asks makes the request fail.
            if (settings == null) server.stop(0);
            siplore splash = splash();
            server.stop(0);
            SweetAlertDialog dialog = Host.dialog();
            assertEquals("Error!", dialog.getTitleText());
            assertEquals("Please check connection", dialog.getContentText());
            // The screen waits for the user; only OK finishes it.
            assertFalse(splash.isFinishing());
            dialog.findViewById(R.id.confirm_button).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(splash.isFinishing());
        }
    }
}
