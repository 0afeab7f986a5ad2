/*
 * Tests BootChecker.runAfterBootCheck against a local boot server. The method returns true when it
 * starts a request, and the callback then runs later. It returns false when it runs the callback
 * at once, as it does offline or once the app has already been acknowledged. The callback runs
 * once per call in every case. An AcceptanceTracker acknowledgement is stored only when the server
 * accepts the app. A refused version or a timed-out request lets the app go on without one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.SdkServer;

/** The boot check (BootChecker/BootConfigFetcher) against the local stand-in boot server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkBootCheckTest {
    private SdkServer server;
    private Context context;
    private BootRequest request;
    /**
     * An AtomicInteger, so a count made on whichever thread runs the callback is visible to the
     * polling test thread.
     */
    private final AtomicInteger callbackRuns = new AtomicInteger();
    private final Runnable callback = new Runnable() {
        @Override
        public void run() {
            callbackRuns.incrementAndGet();
        }
    };

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = new SdkServer(0, new File("stubs/standin/boot.json"));
        server.start();
        // Points requests at the local server's chosen port.
        request = new BootRequest().setHost("127.0.0.1:" + server.getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * A new tracker reads the persisted state, so a stored acknowledgement is what is checked.
     */
    private boolean acknowledged() {
        return new AcceptanceTracker(context).isAcknowledged();
    }

    private void awaitCallback() throws InterruptedException {
        // Polls for up to 20 seconds. Each round sleeps and advances the main looper by 20 ms, so
        // delayed posts also run.
        for (long end = System.currentTimeMillis() + 20000; callbackRuns.get() == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void acceptedAppIsRecordedAndNotAskedAgain() throws Exception {
        assertTrue(BootChecker.runAfterBootCheck(context, request, callback));
        awaitCallback();
        assertEquals(1, callbackRuns.get());
        assertTrue(acknowledged());
        // Exactly one request, carrying the bundle id and version name.
        assertEquals("[/boot?bundleId=example.app.vpnclient&version=1.0.1]", server.getRequests().toString());

        // The second call finds the acknowledgement. It runs the callback synchronously (the count
        // reaches 2) and sends no new request.
        assertFalse(BootChecker.runAfterBootCheck(context, request, callback));
        assertEquals(2, callbackRuns.get());
        assertEquals(1, server.getRequests().size());
    }

    @Test
    public void refusedVersionGoesOnUnrecorded() throws Exception {
        // Setting version name 9.9 makes the server refuse. The callback still runs, but nothing
        // is recorded.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "9.9";
        assertTrue(BootChecker.runAfterBootCheck(context, request, callback));
        awaitCallback();
        assertEquals(1, callbackRuns.get());
        assertFalse(acknowledged());
        assertEquals(1, server.getRequests().size());
    }

    @Test
    public void stalledServerGoesOnUnrecordedAfterTimeout() throws Exception {
        // A socket with backlog 1 that never accepts connections, so no answer ever comes and the
        // 1000 ms timeout ends the check.
        try (ServerSocket stalled = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            assertTrue(BootChecker.runAfterBootCheck(context, new BootRequest().setHost("127.0.0.1:" + stalled.getLocalPort()).setTimeoutMillis(1000), callback));
            awaitCallback();
        }
        assertEquals(1, callbackRuns.get());
        assertFalse(acknowledged());
    }

    @Test
    public void offlineGoesOnWithoutAsking() {
        // No active network counts as offline, so the check neither waits nor contacts the server.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(BootChecker.runAfterBootCheck(context, request, callback));
        assertEquals(1, callbackRuns.get());
        assertFalse(acknowledged());
        assertTrue(server.getRequests().isEmpty());
    }
}
