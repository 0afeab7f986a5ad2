/*
 * Tests the ExitGuard singleton's exit flow. A configured exit-ad source is loaded, then
 * requestExit shows the ad. When the ad is dismissed, a confirm dialog follows, and its buttons
 * reach the callback as exit or cancel. A bead exit ad replaces that confirm dialog with its own
 * dialog. Because the guard is shared process-wide, tearDown releases its ads so that one test's
 * loaded slots do not carry into the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitGuardTest {
    private Activity activity;
    /**
     * This is the same instance in every test, which is why tearDown must release the ads.
     */
    private final ExitGuard guard = ExitGuard.getInstance();
    /**
     * Records the callback's calls in order, for example "cancel;exit;" when the bead test cancels
     * once and then exits.
     */
    private final StringBuilder events = new StringBuilder();
    private final ExitGuardCallback callback = new ExitGuardCallback() {
        public void onExit() {
            events.append("exit;");
        }

        public void onCancel() {
            events.append("cancel;");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Bead support is turned on for every test, including the two that configure no bead ad.
        BeadSupport.setEnabled(true);
    }

    @After
    public void tearDown() {
        guard.releaseAds();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The latest alert dialog must be showing and must carry the confirm message, which tells it
     * apart from an ad's own dialog.
     */
    private AlertDialog confirmDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(StringResourceIds.exitad_confirm_message),
                shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void exitAdIsShownThenConfirmDialogExits() {
        guard.configure(activity, new FullscreenExitAdSource(new AdMobSource("exit-unit")), null);
        guard.loadAds();
        // Idling lets the ad load finish, so requestExit has a ready ad to show.
        idle();

        guard.requestExit(callback);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Showing the ad alone reports nothing. The callback fires only from the confirm dialog.
        assertEquals("", events.toString());

        // Dismissing the ad is what brings up the confirm dialog once the looper runs.
        ad.dismiss();
        idle();
        AlertDialog confirm = confirmDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("exit;", events.toString());
    }

    @Test
    public void cancelAtConfirmDialogReloadsTheAds() {
        guard.configure(activity, new FullscreenExitAdSource(new AdMobSource("exit-unit")), null);
        guard.loadAds();
        idle();
        guard.requestExit(callback);
        ShadowDialog.getLatestDialog().dismiss();
        idle();

        confirmDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("cancel;", events.toString());
        // the shown ad's slot was refilled, so the next exit request shows an ad again
        assertNotNull(guard.primaryAd);
        assertTrue(guard.primaryAd.isReady());
    }

    @Test
    public void beadExitAdChoicesSkipTheConfirmDialog() {
        // The bead must be loaded into the cache before the guard is configured with it.
        ExitBeadCache cache = new ExitBeadCache();
        cache.loadBead(activity, "exit-slot");
        guard.configureWithBeadAd(activity, null, new BeadExitAd(cache));
        guard.loadAds();
        idle();

        guard.requestExit(callback);
        AlertDialog bead = ShadowAlertDialog.getLatestAlertDialog();
        // The message differs from the confirm text, which shows that the bead's own dialog
        // appears instead of the confirm dialog.
        assertNotEquals(activity.getString(StringResourceIds.exitad_confirm_message),
                shadowOf(bead).getMessage().toString());
        bead.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("cancel;", events.toString());

        // Ads are loaded again after the cancel, so the second request also shows the bead dialog,
        // and its positive button exits.
        guard.loadAds();
        guard.requestExit(callback);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotEquals(activity.getString(StringResourceIds.exitad_confirm_message),
                shadowOf(again).getMessage().toString());
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("cancel;exit;", events.toString());
    }
}
