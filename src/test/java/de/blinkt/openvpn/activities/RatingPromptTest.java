/*
 * Checks when a tap on a server's connect toggle shows the rating prompt instead of connecting,
 * and where the prompt's buttons lead. The rules come from the "APPStatus" preferences: a counted
 * start, the prompt flag, and the time the prompt was last shown. The tests seed those values, tap
 * the toggle and check the outcome.
 */
package de.blinkt.openvpn.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ToggleButton;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {
    /**
     * One hour in milliseconds, 3,600,000, the spacing the prompt must keep.
     */
    private static final long HOUR = 60 * 60 * 1000;

    /**
     * Advances the main looper 100 ms so posted UI work and dialog clicks take effect.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private MainActivity mainWithOneServer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Loads a one-server list (id 7, Tokyo) so the server list has a toggle at index 0.
        main.setCurrentItem(0, "[{\"id\":\"7\",\"name_en\":\"Tokyo\",\"name_ja\":\"Tokyo\"}]");
        settle();
        return main;
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        settle();
    }

    /** Taps the first server's toggle; true when the tap showed the rating prompt instead of connecting. */
    private static boolean tapPrompts(MainActivity main, SharedPreferences status) {
        // The index is removed so that finding it set afterwards proves the tap went on to
        // connect; if the prompt took over, it stays at the default −1.
        status.edit().remove("ListViewSelectedIndex").commit();
        ToggleButton toggle = main.vpnProfileList.ToggleButtonMap.get(0);
        // Reset so every tap starts from an unchecked, enabled toggle, whatever the last tap did.
        toggle.setChecked(false);
        toggle.setEnabled(true);
        toggle.performClick();
        settle();
        boolean prompted = status.getInt("ListViewSelectedIndex", -1) == -1;
        // A prompted tap must leave the toggle as it was; a connecting tap must change it.
        assertEquals(prompted, toggle.isEnabled() && !toggle.isChecked());
        return prompted;
    }

    private static AlertDialog shownDialog(String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void connectTapPromptsOnlyAfterACountedStartWithPromptOnOncePerHour() {
        MainActivity main = mainWithOneServer();
        SharedPreferences status = main.getSharedPreferences("APPStatus", Context.MODE_PRIVATE);
        // Fresh preferences have no counted start, so no prompt.
        assertFalse(tapPrompts(main, status));

        // A counted start with the flag off still gives no prompt.
        status.edit().putInt("appStartTimes", 1).putBoolean("isOpenGradePopup", false).commit();
        assertFalse(tapPrompts(main, status));

        long now = System.currentTimeMillis();
        // The flag is on, but the prompt was last shown half an hour ago, less than one hour, so
        // no prompt.
        status.edit().putBoolean("isOpenGradePopup", true).putLong("showPopupTime", now - HOUR / 2).commit();
        assertFalse(tapPrompts(main, status));

        // Two hours since the last prompt passes the one-hour gap, so this tap prompts.
        status.edit().putLong("showPopupTime", now - 2 * HOUR).commit();
        assertTrue(tapPrompts(main, status));
        shownDialog("Enjoying the app?");
        // Showing the prompt stores the current time, which is why the very next tap is refused
        // again.
        assertTrue(status.getLong("showPopupTime", 0) >= now);
        assertFalse(tapPrompts(main, status));
    }

    @Test
    public void promptButtonsOpenStoreOrFacebookPageOrRemindLater() {
        MainActivity main = mainWithOneServer();
        SharedPreferences status = main.getSharedPreferences("APPStatus", Context.MODE_PRIVATE);
        status.edit().putInt("appStartTimes", 1).putBoolean("isOpenGradePopup", true).commit();

        main.openRatingPopup();
        // The neutral button is a remind-later answer and leaves the flag on, so the prompt can
        // come back.
        click(shownDialog("Enjoying the app?"), DialogInterface.BUTTON_NEUTRAL);
        assertTrue(status.getBoolean("isOpenGradePopup", false));

        main.openRatingPopup();
        // Positive turns the flag off for good and leads to a second dialog whose positive button
        // opens the store page.
        click(shownDialog("Enjoying the app?"), DialogInterface.BUTTON_POSITIVE);
        assertFalse(status.getBoolean("isOpenGradePopup", true));
        click(shownDialog("Rate the app"), DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(main.getString(unnamed.StringResourceIds.web_page_appstore), store.getDataString());

        main.openRatingPopup();
        // Negative leads to the Facebook dialog, whose positive button opens that page.
        click(shownDialog("Enjoying the app?"), DialogInterface.BUTTON_NEGATIVE);
        click(shownDialog("Like us on Facebook"), DialogInterface.BUTTON_POSITIVE);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(main.getString(unnamed.StringResourceIds.web_page_facebook), page.getDataString());
    }
}
