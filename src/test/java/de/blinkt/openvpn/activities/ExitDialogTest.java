/*
 * Checks the back key on MainActivity. When the exit interstitial is still loaded, a press first
 * asks for confirmation, and confirming finishes the screen and shows the ad. When that
 * interstitial is destroyed, an alert-style exit ad is shown instead and stays until it is
 * answered. Other keys must not open any alert.
 */
package de.blinkt.openvpn.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

    @Test
    public void backKeyAsksFirstThenShowsExitAdAndFinishes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the posted start-up work run, including the exit ad's load, before the key is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        // A down and up pair is sent, as for a real key press.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        // The first press only asks and must not finish the screen.
        assertFalse(main.isFinishing());

        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exiting", shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        Dialog ad = ShadowDialog.getLatestDialog();
        // The ad is a different dialog from the confirmation and is still showing after the screen
        // starts finishing.
        assertTrue(ad != confirm && ad.isShowing());
    }

    @Test
    public void withoutExitInterstitialBackShowsBeadExitAdUntilAnswered() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Destroying the exit interstitial forces the fallback path with the alert-style ad.
        main.mopub_exit.destroy();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());

        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        ad.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Answering that ad's positive button is what finishes the screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void otherKeysDoNotAskToExit() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric resets dialogs between tests, so a null here means the volume key opened no
        // alert at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
