/*
 * Plays the device's part for Robolectric tests. It serves a changed config over a local HTTP
 * server, starts the activities the app asks for and keeps them on a stack, and advances
 * main-thread time in steps. config must run before launch or main, because it sets the address
 * the app fetches. run is the only place where new activities start and finished ones close and
 * return their results.
 */
package com.tellator.school_tips;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import com.tellator.school_tips.screens.Main;

import config.ConfigServer;

/**
 * The host's part, which Android does on a device: the config stand-in, the launcher, the
 * activities that the app starts (and the results that they hand back), and the main thread's
 * time. Used by the launcher and the tests.
 */
public class Host {
    /**
     * Static, so all Host instances and all tests share one server; each config call adds a
     * context to it.
     */
    private static HttpServer server;
    /**
     * Gives every config its own path, because the server rejects a second context on a path that
     * is already registered.
     */
    private static int served;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    public static String server() throws IOException {
        if (server == null) server = ConfigServer.start();
        return ConfigServer.address(server);
    }

    /** Points the app at the stand-in's config with these fields (name, value, ...) changed. */
    public static void config(Object... fields) throws IOException {
        server();
        JsonObject config = JsonParser.parseString(ConfigServer.read(server, ConfigServer.ROOT.resolve("applovin.json"))).getAsJsonObject();
        // Fields come in name, value pairs, so an odd count runs past the array. For example,
        // ("Banner", "unity", "clicks_to_show_inter", 5) sets Banner to the string unity and
        // clicks_to_show_inter to the number 5, since Gson keeps numbers and booleans as JSON
        // types.
        for (int i = 0; i < fields.length; i += 2) config.add((String) fields[i], new Gson().toJsonTree(fields[i + 1]));
        // Encoded once, so the length sent in the header matches the bytes written.
        byte[] body = config.toString().getBytes(StandardCharsets.UTF_8);
        String path = "/served" + (++served) + ".json";
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // The app's next fetch of the config goes to this new path.
        JSON_URL.JSON_URL = ConfigServer.address(server) + path;
    }

    /** Starts the app at its launcher activity, as Android does. */
    public Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Launches the app with this config (see config) and lets it reach Main. */
    public Activity main(Object... fields) throws Exception {
        config(fields);
        launch();
        return until(Main.class);
    }

    /** Runs until an activity of this class is on top: the config comes over the network. */
    public Activity until(Class<? extends Activity> screen) throws InterruptedException {
        // Allows at most 200 rounds of 100 ms, which is 20 s of app time. If the screen never
        // comes, the current top is returned and the caller's assertion fails.
        for (int i = 0; i < 200 && !screen.isInstance(top()); i++) run(100);
        return top();
    }

    /** From Main, taps Start and lets the list open. */
    public Activity list(Object... fields) throws Exception {
        main(fields).findViewById(R.id.start).performClick();
        return run(4000);
    }

    public Activity top() {
        // The head of the stack is the top activity; launch must come first, or peek returns null.
        return stack.peek().get();
    }

    /**
     * Lets ms of app time pass on the main thread while the network answers; starts each activity
     * that the app starts and closes each that finishes, handing its result back.
     */
    public Activity run(long ms) throws InterruptedException {
        // ms is spent in 50 ms steps, so run(500) gives ten steps. The 10 ms real sleep lets the
        // server's thread answer while the main looper's clock moves on by 50 ms.
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // At most one started activity is taken per step; an intent without a component, such
            // as an implicit one, is skipped.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) start(next);
            // The root is never popped. Each finished activity is torn down, its result, if any,
            // goes to the activity below together with the intent it was started with, and that
            // activity resumes.
            while (stack.size() > 1 && top().isFinishing()) {
                Activity done = stack.pop().pause().stop().destroy().get();
                Intent result = shadowOf(done).getResultIntent();
                if (result != null) shadowOf(top()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), result);
                stack.peek().start().resume();
            }
        }
        return top();
    }

    private Activity start(Intent intent) {
        ActivityController<? extends Activity> previous = stack.peek();
        if (previous != null) {
            // The covered activity is paused and stopped as on a device; one that has already
            // called finish is destroyed and dropped.
            previous.pause().stop();
            if (previous.get().isFinishing()) stack.pop().destroy();
        }
        try {
            // setup creates, starts and resumes an activity of the class named in the intent.
            stack.push(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return top();
    }
}
