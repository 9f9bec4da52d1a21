package com.tordezo.suzhou.stub;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.alnelix.common.util.FastClickUtils;
import com.netease.nimlib.Im;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared base of the tests: the stub server runs in-process on 127.0.0.1 (one per Robolectric
 * sandbox, its state reseeded before each test) and the `server.url` setting points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestBase {

    protected static StubServer server;

    @Before
    public void startStubServer() throws Exception {
        if (server == null) server = StubServer.start(0);
        server.store.reset();
        System.setProperty("server.url", server.url());
        // screens that a former test's late callbacks started are not this test's
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // the double-tap guard reads the real clock: each test starts long after a former test's tap
        Field lastClick = FastClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }

    /**
     * Lets the answers still on their way to this test's screens arrive now, so that they don't reach
     * the next test's main looper: until no call of the app to the server runs, the server has had
     * nothing to answer for 60 ms (a request sent at the end takes a moment to come) and the main
     * looper is empty (5 s at most). What they do after the test's end is not this test's outcome.
     * The IM account logged in stops pulling from the server.
     */
    @After
    public void drainLateCallbacks() throws InterruptedException {
        Im.stopSync();
        Im.account = null;
        Im.token = null;
        long start = System.nanoTime(), deadline = start + 5_000_000_000L;
        while (System.nanoTime() < deadline) {
            try {
                idle();
            } catch (RuntimeException lateFailure) {
                // a screen of this test was already finished when its answer came
            }
            if (server.taken.get() == server.answered.get() && !callsRunning() && System.nanoTime() - Math.max(start, server.lastAnswer) > 60_000_000L
                    && shadowOf(Looper.getMainLooper()).isIdle()) return;
            Thread.sleep(10);
        }
    }

    /** Whether a call to the server that the app queued runs now (OkHttp names its worker thread after the call's URL meanwhile). */
    private static boolean callsRunning() {
        ThreadGroup all = Thread.currentThread().getThreadGroup();
        while (all.getParent() != null) all = all.getParent();
        Thread[] threads = new Thread[all.activeCount() + 16];
        int n = all.enumerate(threads, true);
        for (int i = 0; i < n; i++) {
            if (threads[i] != null && threads[i].getName().startsWith("OkHttp " + server.url())) return true;
        }
        return false;
    }

    /** The device's GPS knows this position, and the app may read it. */
    protected static void deviceAt(double latitude, double longitude) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Runs what is queued on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper until the condition holds (a Retrofit callback has run, ...), 10 s at most.
     * A request that the server is handling when the condition holds is let finish first, so that what
     * the test reads of the server's state next is never an answer's changes half made.
     */
    protected static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                while (server.taken.get() != server.answered.get() && System.currentTimeMillis() < deadline) sleep(1);
                return;
            }
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting on the main looper");
            sleep(10);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
