/*
 * Tests the update check and the APK install against a local UpdateServer that serves an update
 * answer and an APK. UpdateInstaller.checkUpdateByUrl runs in a RunnableQueue and must free it
 * however its dialogs end. assertNextQueued checks this by expecting an enqueued runnable to run
 * at once. UpdateChecker records each answer in its stats, and checkIfDue uses them to skip checks
 * for a week after an "available" answer. Work happens off the main thread, so waitFor alternates
 * idling the main looper with short sleeps.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.os.StrictMode;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckAndInstallTest {
    static final String PKG = "example.app.vpnclient";
    static final File DATA = new File("stubs/standin/update/updates.json");

    private UpdateServer server;
    private Activity activity;
    /**
     * A new queue for each test, so one test's held queue cannot affect another.
     */
    private RunnableQueue queue;
    /**
     * Set only by the runnable that assertNextQueued enqueues.
     */
    private boolean nextRan;

    @Before
    public void setUp() throws Exception {
        server = new UpdateServer(0, DATA);
        server.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        queue = new RunnableQueue();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Undoes the StrictMode setting that updateDownloadsAndInstalls may turn on, so it does
        // not carry into later tests.
        StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
    }

    /** An app asks for updates of its package and is shown the server's news. */
    @Test
    public void checkShowsUpdateDialogAndRecordsIt() throws Exception {
        new UpdateInstaller(null).checkUpdateByUrl(activity, queue, server.getUpdateUrl(), PKG, true);
        // The progress dialog is already showing when the call returns, before any answer arrives.
        assertTrue(latest() instanceof ProgressDialog);

        AlertDialog dialog = waitForResultDialog();
        assertEquals("Version 1.0.2 is out: faster connecting and fewer drops.",
                shadowOf(dialog).getMessage().toString());
        assertEquals("Update", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Detail", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());

        // recorded as "available": no further check is due for a week
        assertFalse(UpdateChecker.create(activity, server.getUpdateUrl(), PKG).checkIfDue());

        // Later ends the installer's turn in the queue
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertNextQueued();
    }

    @Test
    public void upToDateShowsNotFound() throws Exception {
        // With the app's version code set to 3, the server's answer holds nothing newer.
        UpdateChecker.createWithProgress(activity,
                new UpdateConfig().setShortName(server.getUpdateUrl()).setPackageName(PKG).setVersionCode(3),
                new DefaultProgressListener()).check();
        assertEquals("No new update found.", shadowOf(waitForResultDialog()).getMessage().toString());
    }

    @Test
    public void invalidAnswerShowsErrorAndIsRecorded() throws Exception {
        // an address that answers 200 with something that is not update info
        String notInfo = server.getUpdateUrl().replace("/update", "/apk/example.app.vpnclient-3.apk");
        UpdateChecker checker = UpdateChecker.createWithProgress(activity, notInfo, PKG, new DefaultProgressListener());
        checker.check();
        assertEquals("Failed to check for update.", shadowOf(waitForResultDialog()).getMessage().toString());
        // A failed check is also recorded, so no further check is due right away.
        assertFalse(checker.getStats().shouldCheck());
    }

    @Test
    public void offlineShowsNothingAndFreesTheQueue() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network counts as offline, and the installer is expected to give up quietly.
        shadowOf(cm).setActiveNetworkInfo(null);
        new UpdateInstaller(null).checkUpdateByUrl(activity, queue, server.getUpdateUrl(), PKG, true);
        idle();
        assertFalse(latest().isShowing());
        assertNextQueued();
    }

    @Test
    public void dueCheckSkipsUntilDue() throws Exception {
        final boolean[] shown = new boolean[1];
        // The listener only records that an update arrived. Returning false keeps any dialog from
        // being shown.
        UpdateChecker checker = UpdateChecker.create(activity, server.getUpdateUrl(), PKG, new DefaultUpdateListener() {
            @Override
            public boolean shouldShowUpdate(UpdateChecker c, UpdateInfo info) {
                shown[0] = true;
                return false;
            }
        });
        assertTrue(checker.checkIfDue());
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return shown[0]; }
        });
        // The answer just recorded makes the next check not due.
        assertFalse(checker.checkIfDue());

        // the week after an "available" answer has passed
        checker.getStats().saveStatus(System.currentTimeMillis() - 8 * 24 * 3600 * 1000L, CheckStatsStore.STATUS_AVAILABLE);
        // Eight days back is 8 × 24 × 3600 × 1000 = 691,200,000 ms, which is past the week, so a
        // check is due again.
        assertTrue(checker.checkIfDue());
    }

    /** Update downloads the APK with progress and hands it to the package installer. */
    @Test
    public void updateDownloadsAndInstalls() throws Exception {
        // Android turns its file-Uri check on for apps that target 7.0 or later
        if (activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) {
            StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
        }
        new UpdateInstaller(null).checkUpdateByUrl(activity, queue, server.getUpdateUrl(), PKG, true);
        waitForResultDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // After Update is pressed, the latest dialog is the download progress.
        ProgressDialog progress = (ProgressDialog) latest();

        Intent install = waitForStarted();
        assertEquals(UpdateInstaller.APK_MIME_TYPE, install.getType());
        File apk = new File(install.getData().getPath());
        // The file is named from the package and version, and its bytes must match the served APK
        // exactly.
        assertEquals(PKG + "-v3.apk", apk.getName());
        assertArrayEquals(Files.readAllBytes(new File("stubs/standin/update/example.app.vpnclient-3.apk").toPath()),
                Files.readAllBytes(apk.toPath()));
        // The progress dialog is closed before the install is handed over.
        assertFalse(progress.isShowing());
        assertNextQueued();
    }

    @Test
    public void failedDownloadShowsError() throws Exception {
        new UpdateInstaller(null).checkUpdateByUrl(activity, queue, server.getUpdateUrl(), PKG, true);
        final AlertDialog dialog = waitForResultDialog();
        // The server is stopped only after the update dialog is shown, so the check succeeds but
        // the download fails.
        server.stop();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(new Callable<Boolean>() {
            // Waits for a dialog that is neither the update dialog nor the progress dialog, which
            // is the error dialog.
            public Boolean call() { return latest() != dialog && !(latest() instanceof ProgressDialog); }
        });
        AlertDialog error = (AlertDialog) latest();
        assertEquals("Failed to download the update.", shadowOf(error).getMessage().toString());
        // No install intent was started for a failed download.
        assertNull(shadowOf(activity).getNextStartedActivity());

        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNextQueued();
    }

    private void assertNextQueued() {
        queue.enqueue(new Runnable() {
            public void run() { nextRan = true; }
        });
        assertTrue("update check still holds the queue", nextRan);
    }

    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * ProgressDialog is itself an AlertDialog, so it is excluded. What remains is the result
     * dialog that follows a check.
     */
    private AlertDialog waitForResultDialog() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return latest() instanceof AlertDialog && !(latest() instanceof ProgressDialog) && latest().isShowing();
            }
        });
        return (AlertDialog) latest();
    }

    private Intent waitForStarted() throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // getNextStartedActivity takes the intent off the list, so it is kept here for the
                // caller.
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tries up to 500 times, about 20 ms apart (roughly 10 seconds). It idles the main looper
     * before each test of the condition, then fails the test.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
