/*
 * Tests how the example application delivers its dialog ad and its link (update) ad through
 * detachContext and attachContext. Both share the ad manager's RunnableQueue. An update found
 * while the dialog ad is open must wait until that ad is closed, and the queue must be free once
 * each flow ends. assertQueueFree checks this by enqueueing a runnable and expecting it to run at
 * once. Network work runs off the main thread, so the tests alternate sleeping and idling the main
 * looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import example.sdkuse.ExampleApplication;
import standin.UpdateServer;

/** Dialog ad and link ad as an app gets them: AbstractSGApplication.detachContext / attachContext. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DialogAdQueueTest.App.class)
public class DialogAdQueueTest {

    /** The SDK example app, with its link ads pointed at the update stand-in server. */
    public static class App extends ExampleApplication {
        /**
         * Points link-ad checks at the given server URL as the primary id, with this package's
         * name as the secondary id.
         */
        void useLinkAdServer(String url) {
            getAdManager().setConfig(new AdRequestConfig().setPrimaryId(url).setSecondaryId(getPackageName()));
        }

        RunnableQueue queue() {
            return getAdManager().getQueue();
        }
    }

    private App app;
    private Activity activity;

    @Before
    public void setUp() {
        // The cast holds because @Config installs App as the application for this run.
        app = (App) RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertQueueFree() {
        // A one-element array lets the anonymous Runnable set the flag. If the queue is still held
        // by a dialog, enqueue does not run the runnable and ran[0] stays false.
        final boolean[] ran = new boolean[1];
        app.queue().enqueue(new Runnable() {
            public void run() {
                ran[0] = true;
            }
        });
        assertTrue("the queue is still held", ran[0]);
    }

    @Test
    public void dialogAdIsShownAndOpensItsPage() {
        app.detachContext(activity);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(ViewIds.dialog_ad__title);
        // The dialog ad's title is expected to be the application's own label.
        assertEquals(app.getApplicationInfo().loadLabel(app.getPackageManager()).toString(), title.getText().toString());
        ViewGroup adContainer = dialog.findViewById(ViewIds.dialog_ad__adview_container);

        // Clicking the ad's view is expected to start a VIEW intent with an http address from the
        // activity, and then to close the dialog once the looper is idled.
        adContainer.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString().startsWith("http://"));
        idle();
        assertFalse(dialog.isShowing());
        assertQueueFree();
    }

    @Test
    public void linkAdWaitsUntilTheDialogAdIsClosed() throws Exception {
        // Port 0 lets the server pick a free port. The JSON file supplies its update answers.
        UpdateServer server = new UpdateServer(0, new File("stubs/standin/update/updates.json"));
        server.start();
        try {
            app.useLinkAdServer(server.getUpdateUrl());
            app.detachContext(activity);
            idle();
            Dialog dialogAd = ShadowDialog.getLatestDialog();

            app.attachContext(activity);
            // A separate checker on the same URL and package reads the shared check stats. The
            // loop ends once they report that no check is due, meaning the app's check has
            // recorded an answer. It gives up after 500 rounds of about 20 ms, roughly 10 seconds.
            UpdateChecker probe = UpdateChecker.create(activity, server.getUpdateUrl(), app.getPackageName());
            for (int i = 0; probe.getStats().shouldCheck(); i++) {
                if (i == 500) fail("no answer from the update server");
                Thread.sleep(20);
                idle();
            }
            // the update is known, but waits behind the dialog ad
            assertSame(dialogAd, ShadowDialog.getLatestDialog());

            // Closing the dialog ad releases the queue, so the waiting update dialog can now be
            // shown.
            dialogAd.findViewById(ViewIds.dialog_ad__close).performClick();
            idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            // The failure message includes the UpdateChecker preferences, so a failed run shows
            // which status was recorded.
            assertTrue("update check status " + activity.getSharedPreferences("UpdateChecker", 0).getAll(),
                    latest instanceof AlertDialog);
            AlertDialog update = (AlertDialog) latest;
            assertTrue(update.isShowing());
            // Dismissing the update with its negative button ends the last holder of the queue.
            update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle();
            assertQueueFree();
        } finally {
            server.stop();
        }
    }
}
