/*
 * Base for the screen tests. One local server is started the first time any test runs and kept for
 * the rest of the process, and every activity a helper builds is recorded so it can be shut down
 * after the test. Tests move the main looper by hand through waitFor, which advances its clock and
 * also sleeps so network threads can answer. The tall screen qualifier gives room for all four
 * match cards to be laid out at once.
 */
package com.telmeria.liveline;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmeria.liveline.stubs.LocalServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Runs the app from its start against the local server of stubs/, which holds the sample data
 * anew for each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public abstract class AppTest {

    /**
     * Static so it outlives each test instance; JUnit makes a new instance for every test, so an
     * instance field would start a new server each time.
     */
    private static LocalServer server;
    /**
     * Every activity built by startApp or openMatch, so closeScreens can take each one through its
     * teardown.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void loadSampleData() throws Exception {
        if (server == null) {
            server = LocalServer.start("stubs/sample-data.json");
        }
        // An empty path makes put address the root, so the whole file replaces anything earlier
        // tests wrote.
        put("", new String(Files.readAllBytes(Paths.get("stubs/sample-data.json")), StandardCharsets.UTF_8));
    }

    @After
    public void closeScreens() throws InterruptedException {
        // Answers still on their way reach the screens while these can take them.
        for (int turn = 0; turn < 10; turn++) {
            // Ten rounds of running due main-thread work with 30 ms sleeps give replies about 300
            // ms to arrive.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        for (ActivityController<?> screen : started) {
            // pause, stop and destroy in that order follow the real lifecycle, so each screen gets
            // its teardown callbacks before the next test starts.
            screen.pause().stop().destroy();
        }
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, Duration.ofMillis(100));
    }

    /** Runs the main thread, its clock a step further each turn, until the condition holds. */
    static void waitFor(BooleanSupplier condition, Duration step) throws InterruptedException {
        // A 20-second wall-clock limit; the condition is checked before each turn, so one that
        // already holds returns without running the looper.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // idleFor also fires delayed posts whose time falls within the step, such as a
            // periodic refresh; with Duration.ZERO the clock stays still and only work already due
            // runs.
            shadowOf(Looper.getMainLooper()).idleFor(step);
            Thread.sleep(10);
        }
    }

    MainActivity startApp() throws InterruptedException {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(app);
        // Four card views means the request has answered and every match of the sample data is
        // bound.
        waitFor(() -> cards(app.get()).getChildCount() == 4);
        return app.get();
    }

    static RecyclerView cards(MainActivity app) {
        // MainActivity sets the RecyclerView as the content frame's only child, so it is child 0.
        return (RecyclerView) ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Taps the card at the given position of the list and shows the match screen it starts. */
    MatchLiveLine openMatch(int position) throws InterruptedException {
        MainActivity app = startApp();
        // Robolectric does not launch the activity this click starts; it records the intent for
        // the peek and get calls below.
        cards(app).getChildAt(position).findViewById(R.id.card_main).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        // The recorded intent is passed to buildActivity, so the match screen gets whatever the
        // tap put into it.
        ActivityController<MatchLiveLine> match = Robolectric.buildActivity(MatchLiveLine.class, next);
        // The server answers nothing until the screen is up and has sent its first requests.
        synchronized (server) {
            // setup runs create, start and resume and makes the window visible, so the fragments
            // send their first requests inside the lock; the wait for swipeRefreshLayout confirms
            // the view tree is attached.
            match.setup();
            waitFor(() -> match.get().findViewById(R.id.swipeRefreshLayout).isAttachedToWindow());
        }
        started.add(match);
        return match.get();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Replaces the value at a path of the local server with the given JSON. */
    static void put(String path, String json) throws Exception {
        // The target address is the text of f.c().a(), a slash, and the path.
        HttpURLConnection connection = (HttpURLConnection) new URL(
                com.google.firebase.database.f.c().a() + "/" + path).openConnection();
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Only status 200 passes; reading the code waits for the server's reply, so the new value
        // is in place before the test goes on.
        assertTrue(connection.getResponseCode() == 200);
        connection.disconnect();
    }
}
