/*
 * Tests the exit and splash screens under Robolectric against a local ad-list server. Before each
 * test a fresh AdListServer serves the stub files on a free port, its API address goes into the
 * "adlist.url" system property, and the static banner and link lists on ExitActivity are emptied.
 * Tests then build activities, click views or press Back, and check the intents that were started,
 * view visibility, toasts and the "X1" preferences. Replies come in on other threads, so idleUntil
 * polls a condition while it drains the main looper. The blink checks sleep in real time between
 * idles.
 */
package com.example.mylibrary.exit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;


import adlist.AdListServer;

import com.example.mylibrary.AppResources;
import com.example.mylibrary.exit.slider.GiftSliderActivity;
import com.example.mylibrary.exit.slider.SplashScreen;
import com.sun.net.httpserver.HttpServer;
import com.talsatro.ghostphotoeditor.MainActivity;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExitLibraryTest {
    /**
     * The test application. Its package manager and its "X1" preferences are what the assertions
     * read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AdListServer server;
    private String filesUrl;

    @Before
    public void startServer() throws Exception {
        // The stub folder is resolved against the working directory the tests run in.
        server = new AdListServer(new File("stubs/adlist"));
        // Port 0 lets the server pick a free port. The returned port builds both the file base and
        // the API address.
        int port = server.start(0);
        // Banner addresses sent by the server sit under this base, so the tests can compare them
        // as full strings.
        filesUrl = "http://127.0.0.1:" + port + "/files/";
        System.setProperty("adlist.url", "http://127.0.0.1:" + port + "/api/adList");
        // These lists are static and outlive any single activity. Clearing them keeps one test's
        // entries out of the next.
        ExitActivity.appBanners.clear();
        ExitActivity.appLinks.clear();
    }

    @After
    public void stopServer() {
        // Each test gets its own server, so the one started in startServer is shut down here.
        server.stop();
    }

    @Test
    public void launcherShowsSplashThenMainActivity() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        // The first match for a launcher intent in this package must be SplashScreen, so
        // SplashScreen is the entry the manifest declares.
        assertEquals(SplashScreen.class.getName(), found.get(0).activityInfo.name);

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        // Right after setup nothing has been started yet. The hand-off waits for the delay.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Moves the main looper's clock forward 2000 ms, so delayed work posted by the splash gets
        // to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertStarted(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gridShowsServedAppsAndTapOpensLink() throws Exception {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        final GridView grid = exit.findViewById(AppResources.ViewIds.gridView1);
        // The adapter is set only once the ad list reply has been delivered on the main looper.
        idleUntil(() -> grid.getAdapter() != null);

        // The stub list holds three apps, and they come back in the order given in names.
        assertEquals(3, grid.getCount());
        String[] names = { "Collage Maker", "Sketch Camera", "Photo Frames" };
        for (int i = 0; i < names.length; i++) {
            // Passing a null convert view forces a fresh row for each position.
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(names[i], ((TextView) cell.findViewById(AppResources.ViewIds.appname1)).getText());
        }
        // Once the list has arrived, the loading view is hidden.
        assertEquals(View.GONE, exit.findViewById(AppResources.ViewIds.deer_load).getVisibility());

        // Position 1 is the second app, so its store link is the one expected to open.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);
        Intent open = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.sketch",
                open.getDataString());
        // Banners are stored in list order, so index 1 belongs to the app that was clicked.
        assertEquals(filesUrl + "banner_sketch.png", ExitActivity.appBanners.get(1));
    }

    @Test
    public void gridRowsShowTheirRatingOnEveryRedraw() throws Exception {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        final GridView grid = exit.findViewById(AppResources.ViewIds.gridView1);
        idleUntil(() -> grid.getAdapter() != null);
        String[] ratings = { "4.1", "3.6", "4.3" };
        for (int i = 0; i < ratings.length; i++) {
            // Each row is built twice with no recycled view. This checks that the rating is set
            // every time a row is made, not only the first time.
            View first = grid.getAdapter().getView(i, null, grid);
            View again = grid.getAdapter().getView(i, null, grid);
            assertEquals(ratings[i], ((TextView) first.findViewById(AppResources.ViewIds.rate)).getText());
            assertEquals(ratings[i], ((TextView) again.findViewById(AppResources.ViewIds.rate)).getText());
            // The text_size label must come out the same on both builds of a row.
            assertEquals(((TextView) first.findViewById(AppResources.ViewIds.text_size)).getText(),
                    ((TextView) again.findViewById(AppResources.ViewIds.text_size)).getText());
        }
    }

    @Test
    public void homeWithoutMainClassOpensTarget() {
        ActivityController<ExitActivity> controller = Robolectric.buildActivity(ExitActivity.class);
        // The field is set before setup, so onCreate already sees a class name that does not
        // resolve. Home then falls back to MainActivity.
        controller.get().mainActivityClassName = "com.example.NoSuchActivity";
        ExitActivity exit = controller.setup().get();
        exit.findViewById(AppResources.ViewIds.home).performClick();
        assertStarted(exit, MainActivity.class);
    }

    @Test
    public void skipBlinkStopsWhenScreenIsDestroyed() throws Exception {
        // The preferences are cleared and set to "splesh" mode, so Back starts the skip view
        // blinking.
        prefs().edit().clear().putString("exitorsplash", "splesh").commit();
        ActivityController<ExitActivity> controller = Robolectric.buildActivity(ExitActivity.class).setup();
        controller.get().onBackPressed();
        assertBlinkStopsAtDestroy(controller, AppResources.ViewIds.skip);
    }

    @Test
    public void offlineBlinkStopsWhenScreenIsDestroyed() throws Exception {
        // With no networks and no active network info, the activity sees itself as offline and
        // blinks the internet message.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setActiveNetworkInfo(null);
        assertBlinkStopsAtDestroy(Robolectric.buildActivity(ExitActivity.class).setup(),
                AppResources.ViewIds.internet_msg);
    }

    @Test
    public void offlineShowsNoInternetMessage() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setActiveNetworkInfo(null);

        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        assertEquals(View.VISIBLE, exit.findViewById(AppResources.ViewIds.internet_msg).getVisibility());
        assertEquals(View.VISIBLE, exit.findViewById(AppResources.ViewIds.gif1).getVisibility());
        // Offline, the loader is hidden, while the message and gif1 stay visible.
        assertEquals(View.GONE, exit.findViewById(AppResources.ViewIds.deer_load).getVisibility());
        // Offline the screen is passed over to the target activity.
        assertStarted(exit, MainActivity.class);
    }

    @Test
    public void skipHomeAndExitButtons() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        exit.findViewById(AppResources.ViewIds.skip).performClick();
        // Skip switches the stored mode to "exit" before it moves on to the target.
        assertEquals("exit", prefs().getString("exitorsplash", ""));
        assertStarted(exit, MainActivity.class);

        // The next visit is in exit mode: Home and Exit show.
        exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        View home = exit.findViewById(AppResources.ViewIds.home);
        assertEquals(View.VISIBLE, home.getVisibility());
        home.performClick();
        assertStarted(exit, MainActivity.class);

        // Exit finishes the screen and puts the mode back to "splesh", so the next start is in
        // splash mode again.
        exit.findViewById(AppResources.ViewIds.exit).performClick();
        assertTrue(exit.isFinishing());
        assertEquals("splesh", prefs().getString("exitorsplash", ""));
    }

    @Test
    public void giftSliderPagesBannersAndExits() {
        GiftSliderActivity empty = Robolectric.buildActivity(GiftSliderActivity.class).setup().get();
        TextView status = empty.findViewById(AppResources.ViewIds.network_status);
        // With both static lists empty, the slider shows a non-empty network status, and exit_no
        // leads to MainActivity.
        assertEquals(View.VISIBLE, status.getVisibility());
        assertTrue(status.getText().length() > 0);
        empty.findViewById(AppResources.ViewIds.exit_no).performClick();
        assertStarted(empty, MainActivity.class);

        // Banners and links are paired by index: the banner at i opens the link at i.
        ExitActivity.appBanners.add(filesUrl + "banner_collage.png");
        ExitActivity.appBanners.add(filesUrl + "banner_sketch.png");
        ExitActivity.appLinks.add("https://example.com/collage");
        ExitActivity.appLinks.add("https://example.com/sketch");
        GiftSliderActivity slider = Robolectric.buildActivity(GiftSliderActivity.class).setup().get();
        ViewPager pager = slider.findViewById(AppResources.ViewIds.pager);
        assertEquals(2, pager.getAdapter().getCount());
        // With banners present, the status line is gone.
        assertEquals(View.GONE, slider.findViewById(AppResources.ViewIds.network_status).getVisibility());

        // Passing false skips the scroll animation. The idle that follows lets the pager lay out
        // its pages.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        // Pager child 1 is taken as the page for item 1, so clicking its image should open the
        // second link.
        pager.getChildAt(1).findViewById(AppResources.ViewIds.imageView).performClick();
        assertEquals("https://example.com/sketch", shadowOf(slider).getNextStartedActivity().getDataString());

        slider.findViewById(AppResources.ViewIds.exit_btn).performClick();
        assertTrue(slider.isFinishing());
    }

    @Test
    public void backFollowsExitOrSplashPreference() {
        // "splesh": the first Back starts the skip blink and arms the gift slider, staying here.
        ExitActivity exit = exitWithPreference("splesh", 0);
        exit.onBackPressed();
        assertNull(shadowOf(exit).getNextStartedActivity());
        // The first Back in "splesh" mode raises "counter" to 1 and sets "one_time_gift" to 2,
        // which later routes Back to the gift slider.
        assertEquals(1, prefs().getInt("counter", 0));
        assertEquals(2, prefs().getInt("one_time_gift", 0));

        // "exit": skip is hidden; Back opens the gift slider once armed, else the target.
        exit = exitWithPreference("exit", 2);
        assertEquals(View.GONE, exit.findViewById(AppResources.ViewIds.skip).getVisibility());
        exit.onBackPressed();
        assertStarted(exit, GiftSliderActivity.class);
        exit = exitWithPreference("exit", 0);
        exit.onBackPressed();
        assertStarted(exit, MainActivity.class);

        // Any other value leaves the layout defaults: Back goes to the target.
        exit = exitWithPreference("", 2);
        exit.onBackPressed();
        assertStarted(exit, MainActivity.class);
    }

    @Test
    public void badRepliesShowProblemsOrNoo() throws Exception {
        // settings is JSON text placed as the string value of "data", so its quotes are escaped
        // twice over. The first reply succeeds but carries only a banner key and shows "Problems".
        // The second has status "error" and shows "NOO".
        String settings = "{\\\"interstitial\\\":\\\"i\\\",\\\"banner\\\":\\\"b\\\","
                + "\\\"native_advanced\\\":\\\"n\\\",\\\"more_app\\\":\\\"m\\\"}";
        assertEquals("Problems", toastForReply(
                "{\"status\":\"success\",\"data\":\"{\\\"banner\\\":\\\"b\\\"}\",\"content\":[]}"));
        assertEquals("NOO", toastForReply("{\"status\":\"error\",\"data\":\"" + settings + "\"}"));
    }

    /** Opens ExitActivity against a server that answers every request with the given body. */
    private String toastForReply(final String body) throws Exception {
        // Port 0 picks a free port. Backlog 0 leaves the system default.
        HttpServer fixed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same body, with status 200 and its exact byte length, so any request
        // the activity makes is answered the same way.
        fixed.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        fixed.start();
        try {
            // This overrides the address set in startServer, so the shared stub server goes unused
            // for this activity.
            System.setProperty("adlist.url", "http://127.0.0.1:" + fixed.getAddress().getPort() + "/");
            // Reset so an earlier toast cannot be read as this reply's result.
            ShadowToast.reset();
            Robolectric.buildActivity(ExitActivity.class).setup();
            idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            return ShadowToast.getTextOfLatestToast();
        } finally {
            // stop(0) closes at once, without waiting for open exchanges.
            fixed.stop(0);
        }
    }

    /** Destroys the screen, then watches the blinking view for longer than two blink periods. */
    private static void assertBlinkStopsAtDestroy(ActivityController<ExitActivity> controller, int id)
            throws InterruptedException {
        View view = controller.get().findViewById(id);
        // Runs pause, stop and destroy in lifecycle order, as the system would.
        controller.pause().stop().destroy();
        // The visibility at the moment of destroy is the baseline. Any change after this means the
        // blink timer is still running.
        int shown = view.getVisibility();
        // Every 20 ms of real time the looper is drained, so anything the blink posted gets a
        // chance to run.
        for (long end = System.currentTimeMillis() + 1200; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("still blinking after destroy", shown, view.getVisibility());
        }
    }

    private ExitActivity exitWithPreference(String mode, int gift) {
        // Clearing first drops stale "counter" values. commit writes at once, so onCreate reads
        // the new values.
        prefs().edit().clear().putString("exitorsplash", mode).putInt("one_time_gift", gift).commit();
        return Robolectric.buildActivity(ExitActivity.class).setup().get();
    }

    private android.content.SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE, and "X1" is the file the screens keep their state in.
        return app.getSharedPreferences("X1", 0);
    }

    private static void assertStarted(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next one
        // in order. If nothing was started, next is null and the test fails here.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    /** Volley works on its own threads and delivers on the main looper: idle it until done. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Waits at most 10 seconds of real time. It fails with a message, so the test does not
        // hang on a reply that never comes.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for the ad list", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
