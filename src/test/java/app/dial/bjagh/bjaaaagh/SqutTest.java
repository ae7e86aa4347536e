/*
 * Tests the item screen squt on its own, each test building it with the first settings object from
 * the shipped settings file, as the splash hands it over. open starts an AppServer on the shipped
 * data or on a folder holding only a replacement next.json, builds the activity and waits until
 * the first title or an error dialog shows. tap, idle and the assert helpers then drive the clock
 * and check panels, logs and started intents. Tests that open more than once stop each server
 * before the next open, because tearDown stops only the last one.
 */
package app.dial.bjagh.bjaaaagh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static app.dial.bjagh.bjaaaagh.Host.dialog;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import app.dial.bjagh.bjaaaagh.jes.main;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import server.AppServer;

/** The item screen, opened with the shipped settings as the splash hands them over. */
@RunWith(RobolectricTestRunner.class)
public class SqutTest {
    /**
     * An item with mode "2", which the overlay tests expect to show the image overlay; replacing
     * the mode with "1" gives a banner item, and removing it gives an item with no mode.
     */
    private static final String OVERLAY_ITEM = "{\"img1\": \"http://stand-in.test/red.png\", \"img2\": \"http://stand-in.test/blue.png\", \"title\": \"t\", \"desc\": \"d\", \"which\": \"2\"}";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;
    /**
     * Parsed again before every test, so setAppid changes stay within one test.
     */
    private main settings;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        String json = Files.readString(Path.of("stubs/server/data/com.ice.graan.horr.json"));
        // Takes the first object of the file's main array and turns it into main through Gson.
        settings = new Gson().fromJson(new JSONObject(json).getJSONArray("main").getJSONObject(0).toString(), main.class);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Opens squt with the settings; items, when given, replace the shipped list. */
    private squt open(String items) throws Exception {
        File data = new File("stubs/server/data");
        // Only next.json is written, so the settings' list URL, which ends in that name, gets the
        // given items.
        if (items != null) {
            data = tmp.newFolder();
            Files.writeString(new File(data, "next.json").toPath(), items);
        }
        server = AppServer.start(data);
        // Wrapped in an ArrayList so the Serializable overload of putExtra is chosen, matching the
        // list the splash passes under main.
        ArrayList<main> main = new ArrayList<>(List.of(settings));
        squt screen = Robolectric.buildActivity(squt.class, new Intent().putExtra("main", main)).setup().get();
        Host.runUntil(() -> screen.title.getText().length() > 0 || Host.dialogShown());
        // Then 100 ms more in 10 ms steps, so the consent and ad callbacks posted to the main
        // looper have run.
        idle(100);
        return screen;
    }

    /** Moves the clock on in 10 ms steps, so that animations run frame by frame. */
    private static void idle(long millis) {
        // The last step takes the remainder: idle(25) moves 10, 10 and 5 ms; idle(0) moves
        // nothing.
        for (long step = 0; step < millis; step += 10) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(10, millis - step)));
    }

    private static void tap(squt screen) {
        screen.img1.performClick();
        // 2500 ms covers the 2000 ms delay between a tap and the next item.
        idle(2500);
    }

    private static List<String> logs(String tag) {
        List<String> logs = new ArrayList<>();
        // Messages in logging order; ShadowLog keeps them across activities until cleared.
        ShadowLog.getLogsForTag(tag).forEach(log -> logs.add(log.msg));
        return logs;
    }

    private static void assertOpened(squt screen, String url) {
        // getNextStartedActivity removes the intent it returns, so each check sees the next one.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    /** The ad badge shows the policy image, which opens the policy, and hides it again. */
    private static void assertPolicyToggles(squt screen, View badge, View policy) {
        badge.performClick();
        assertEquals(View.VISIBLE, policy.getVisibility());
        policy.performClick();
        assertOpened(screen, "http://stand-in.test/policy.html");
        badge.performClick();
        assertEquals(View.GONE, policy.getVisibility());
    }

    private static void assertShown(squt screen, int... ids) {
        // Exactly the given panels must be visible and the rest of these four hidden; with no ids,
        // all four must be hidden. The message names the panel by its resource entry.
        for (int id : new int[] {R.id.bnrlinear, R.id.relt, R.id.startAppBanner, R.id.relativeExFkInt}) {
            boolean expected = false;
            for (int shown : ids) expected |= shown == id;
            assertEquals(screen.getResources().getResourceEntryName(id), expected, screen.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void setupLoadsThenShowsConsentAndStartsTheAds() throws Exception {
        squt screen = open(null);
        // Nothing is stored yet, so the status reads UNKNOWN and the form is loaded and shown.
        assertEquals(List.of("info updated for [pub-0000000000000000]", "form loaded, privacy policy http://stand-in.test/privacy.html", "form shown"), logs("Consent"));
        assertEquals(List.of("initialized game 3000001, test mode true"), logs("UnityAds"));
        assertTrue(logs("AdMob").contains("interstitial stand-ininterunit shown"));
        assertEquals(View.GONE, screen.LinLoad.getVisibility());
        // The first screen's server is stopped here, since open replaces the field that tearDown
        // uses.
        server.stop(0);
        ShadowLog.clear();
        // The status is kept in the app's preferences, so the next screen reads it and skips the
        // form; its requests then ask for non-personalized ads.
        ConsentInformation.getInstance(screen).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        open(null);
        assertFalse(logs("Consent").contains("form shown"));
        assertTrue(logs("AdMob").containsAll(List.of("interstitial stand-ininterunit loaded, non-personalized", "banner stand-in-banner-unit loaded, non-personalized")));
        server.stop(0);
        ShadowLog.clear();
        // With an empty app id no consent request is made at all.
        settings.setAppid("");
        open(null);
        assertTrue(logs("Consent").isEmpty());
    }

    @Test
    public void theFirstItemShowsWithItsImages() throws Exception {
        squt screen = open(null);
        // Picasso loads both images off the main thread, so the test waits for them.
        Host.runUntil(() -> screen.img1.getDrawable() != null && screen.img2.getDrawable() != null);
        assertEquals("First item", screen.title.getText().toString());
        assertEquals("AdMob interstitial and banner", screen.desc.getText().toString());
        assertNotNull(screen.img1.getDrawable());
        assertNotNull(screen.img2.getDrawable());
        // No dialog of any kind was shown.
        assertNull(dialog());
    }

    @Test
    public void noAnswerOrNoItemsShowsTheErrorAndOkCloses() throws Exception {
        for (String items : new String[] {null, "{\"next\": []}"}) {
            settings.setNext(items == null ? "http://stand-in.test/missing.json" : settings.getNext());
            squt screen = open(items);
            // Each case stops its own server, since open replaces the field.
            server.stop(0);
            assertEquals("Error!", dialog().getTitleText());
            assertEquals("Please check connection", dialog().getContentText());
            dialog().findViewById(R.id.confirm_button).performClick();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void aTapStepsOnceAfterTwoSecondsThenRateUs() throws Exception {
        squt screen = open(null);
        screen.img1.performClick();
        // The loading panel appears at the first tap.
        assertEquals(View.VISIBLE, screen.LinLoad.getVisibility());
        idle(1000);
        // A second tap during the wait neither restarts the 2000 ms delay nor adds a step: the
        // title changes 2000 ms after the first tap and is unchanged 1500 ms later.
        screen.img2.performClick();
        idle(999);
        assertEquals("First item", screen.title.getText().toString());
        idle(1);
        assertEquals("Second item", screen.title.getText().toString());
        idle(1500);
        assertEquals("Second item", screen.title.getText().toString());
        assertEquals(View.GONE, screen.LinLoad.getVisibility());
        // Four more steps; the fifth step in all brings up the rate dialog.
        for (int i = 0; i < 4; i++) tap(screen);
        assertEquals("Rate Us!", dialog().getTitleText());
        dialog().findViewById(R.id.confirm_button).performClick();
        assertOpened(screen, "market://details?id=com.ice.graan.horr");

        String web = "http://play.google.com/store/apps/details?id=com.ice.graan.horr";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // A browser now resolves the web link, and checkActivities(true) makes starting an intent
        // that nothing resolves throw ActivityNotFoundException, so the market link fails and the
        // web link is expected instead.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(screen);
        dialog().findViewById(R.id.confirm_button).performClick();
        assertOpened(screen, web);

        tap(screen);
        dialog().findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void eachItemShowsItsOwnAdMode() throws Exception {
        squt screen = open(null);
        assertShown(screen, R.id.bnrlinear);
        // One banner view sits inside the banner container.
        assertEquals(1, ((android.view.ViewGroup) screen.findViewById(R.id.adlinear)).getChildCount());
        assertTrue(logs("AdMob").containsAll(List.of("interstitial stand-ininterunit shown", "banner stand-in-banner-unit loaded, personalized")));
        tap(screen);
        assertShown(screen, R.id.relt, R.id.relativeExFkInt);
        // Back with the overlay visible only hides it, as the overlay test checks, so the next tap
        // starts from a plain screen.
        screen.onBackPressed();
        tap(screen);
        assertShown(screen, R.id.startAppBanner);
        assertTrue(logs("StartApp").containsAll(List.of("interstitial shown", "banner shown")));
        tap(screen);
        // The fourth item shows none of the panels but plays a Unity interstitial; the fifth shows
        // nothing.
        assertShown(screen);
        assertTrue(logs("UnityAds").contains("interstitial video shown"));
        tap(screen);
        assertShown(screen);
    }

    @Test
    public void aNewBannerReplacesTheLastAndNoModeShowsNone() throws Exception {
        String banner = OVERLAY_ITEM.replace("\"2\"", "\"1\"");
        // Three items: two banner items, then one with no mode.
        squt screen = open("{\"next\": [" + banner + ", " + banner + ", " + OVERLAY_ITEM.replace(", \"which\": \"2\"", "") + "]}");
        tap(screen);
        // The second banner item leaves one banner in the container and destroys the first.
        assertEquals(1, ((android.view.ViewGroup) screen.findViewById(R.id.adlinear)).getChildCount());
        assertTrue(logs("AdMob").contains("banner stand-in-banner-unit destroyed"));
        tap(screen);
        assertShown(screen);
    }

    @Test
    public void theOverlayClosesAndOpensItsLinks() throws Exception {
        squt screen = open("{\"next\": [" + OVERLAY_ITEM + ", " + OVERLAY_ITEM + "]}");
        View overlay = screen.RelativeExFkInt;
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The close button is still transparent 1.9 s after open returns and opaque 0.7 s later.
        idle(1900);
        assertEquals(0f, screen.exfkint.getAlpha(), 0);
        idle(700);
        assertEquals(1f, screen.exfkint.getAlpha(), 0);
        screen.fkint.performClick();
        assertOpened(screen, "http://stand-in.test/interstitial-link.html");
        assertPolicyToggles(screen, screen.add, screen.fkpolicyimg);
        screen.exfkint.performClick();
        // Closing fades the overlay out: partly transparent at 200 ms and gone by 400 ms, and its
        // alpha is back to 1 afterwards, so the next overlay starts opaque.
        idle(200);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertTrue(overlay.getAlpha() < 1f);
        idle(200);
        assertEquals(View.GONE, overlay.getVisibility());
        idle(300);
        assertEquals(1f, overlay.getAlpha(), 0);

        // The second item shows the overlay again; back hides it without the quit dialog.
        tap(screen);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        screen.onBackPressed();
        assertEquals(View.GONE, overlay.getVisibility());
        assertNull(dialog());
    }

    @Test
    public void theImageBannerOpensItsOwnLink() throws Exception {
        squt screen = open("{\"next\": [" + OVERLAY_ITEM + "]}");
        screen.fakebnr.performClick();
        assertOpened(screen, "http://stand-in.test/banner-link.html");
        assertPolicyToggles(screen, screen.addbnr, screen.fkpolicyimgbnr);
    }

    @Test
    public void backAsksBeforeQuitting() throws Exception {
        squt screen = open(null);
        screen.onBackPressed();
        assertEquals("Quit App!", dialog().getTitleText());
        dialog().findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog().isShowing());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        dialog().findViewById(R.id.confirm_button).performClick();
        assertTrue(screen.isFinishing());
    }
}
