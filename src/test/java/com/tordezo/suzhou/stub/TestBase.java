package com.tordezo.suzhou.stub;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared base of the job tests: the stub server runs in-process on 127.0.0.1 (one per Robolectric
 * sandbox, its state reseeded before each test) and the `server.url` setting points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestBase {

    protected static StubServer server;

    @Before
    public void startStubServer() throws IOException {
        if (server == null) server = StubServer.start(0);
        server.store.reset();
        System.setProperty("server.url", server.url());
        // screens that a former test's late callbacks started are not this test's
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * Lets the answers still on their way to this test's screens arrive now, so that they don't reach
     * the next test's main looper; what they do after the test's end is not this test's outcome.
     */
    @After
    public void drainLateCallbacks() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            try {
                idle();
            } catch (RuntimeException lateFailure) {
                // a screen of this test was already finished when its answer came
            }
            Thread.sleep(10);
        }
    }

    /** Runs what is queued on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (a Retrofit callback has run, ...), 10 s at most. */
    protected static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting on the main looper");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
