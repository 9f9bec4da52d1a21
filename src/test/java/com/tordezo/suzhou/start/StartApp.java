/*
 * Runs the program for a person to look at, under Robolectric. main runs the single test through
 * JUnitCore and exits 0 or 1. The test starts the stub server, starts the launcher Activity or the
 * one named by show.activity, and follows the Activities each one starts. With show.account, it
 * fills the login screen from the account's seed entry, taps login and follows again, then prints
 * the visible view tree and saves a screenshot of the last Activity. The server is stopped even if
 * a step fails.
 */
package com.tordezo.suzhou.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.stub.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program for a person: the stub server on 127.0.0.1, then the manifest's launcher Activity
 * under Robolectric (the host here); follows the Activities it starts, prints the visible view tree
 * of the last one and saves a screenshot.
 *   mvn -q test-compile exec:exec@start                          (main() below)
 *   mvn -q test-compile exec:exec@start -Dshow.account=zhangsan  (types that seed account into the login screen)
 *   mvn -q test-compile exec:exec@start -Dshow.activity=CLASS    (another Activity)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    public static void main(String[] args) {
        Result r = new JUnitCore().run(StartApp.class);
        // Only the traces are printed, and the exit code tells a script whether the run worked.
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        // The server's URL is published as a system property before any Activity is built.
        System.setProperty("server.url", server.url());
        try {
            Context ctx = RuntimeEnvironment.getApplication();
            String name = System.getProperty("show.activity", "");
            Intent intent = name.isEmpty()
                    ? ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName())
                    : new Intent().setClassName(ctx, name);
            // getLaunchIntentForPackage answers null when the manifest has no launcher; a class
            // name given explicitly always yields an intent.
            if (intent == null) throw new IllegalStateException("no launcher activity in the manifest");
            Activity activity = follow(launch(intent));
            String account = System.getProperty("show.account", "");
            if (!account.isEmpty()) {
                // a person types the account and its password into the login screen and taps login
                JsonObject seed = Json.find(server.store.list("accounts"), "userName", account);
                if (seed == null) throw new IllegalArgumentException("no account " + account + " in seed.json");
                type(activity, "et_account", account);
                type(activity, "et_password", Json.str(seed, "password"));
                view(activity, "tv_login").performClick();
                // The login starts further screens, so the chain is followed again from the login
                // Activity.
                activity = follow(activity);
            }
            show(activity);
        } finally {
            server.stop();
        }
    }

    /** Follows the chain of Activities that this one starts (splash, login, main screen). */
    private static Activity follow(Activity activity) throws Exception {
        // At most 5 hops, each after 3 seconds of idling, so a loop of starts cannot run forever;
        // an intent without a component is not followed, since launch needs a class name.
        for (int hop = 0; hop < 5; hop++) {
            idleFor(3000);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            activity = launch(next);
        }
        return activity;
    }

    private static View view(Activity activity, String id) {
        // Ids are looked up by name in the Activity's package, so the caller needs no R class.
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    private static void type(Activity activity, String id, String text) {
        ((TextView) view(activity, id)).setText(text);
    }

    /**
     * Builds the Activity by the intent's class name, runs it through setup to a visible, resumed
     * state, then idles half a second for its first posts.
     */
    private static Activity launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        idleFor(500);
        return c.get();
    }

    /** Runs the main looper for a while, so that network answers arrive and delayed posts run. */
    private static void idleFor(long ms) throws InterruptedException {
        // Runs on the wall clock: each step advances the main looper 50 ms and sleeps 20 ms so
        // background threads can deliver answers. For 3000 ms there are at most 150 steps,
        // advancing the looper at most 7.5 seconds.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view's size is printed, which depends on the configured w360dp-h640dp-xhdpi
        // screen.
        System.out.println("== " + activity.getClass().getName() + "  (" + root.getWidth() + "x" + root.getHeight() + " px)");
        dump(root, "");
        // The folder comes from show.out, with target/screenshots as the default, and is created
        // if missing.
        File dir = new File(System.getProperty("show.out", "target/screenshots"));
        dir.mkdirs();
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        // createBitmap needs a positive width and height, so the decor view must have been laid
        // out; native graphics mode makes draw produce real pixels.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (OutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    private static void dump(View v, String indent) {
        // Views that are not visible are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Ids that are not resource entries make the name lookup throw, and those are
                // printed in hex instead.
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                line.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView) line.append(" \"").append(((TextView) v).getText()).append('"');
        // Position relative to the parent, then width by height in pixels.
        line.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each level of children is indented two more spaces.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
