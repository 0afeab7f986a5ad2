/*
 * Checks what the launcher screen does at start-up against the stored app status. startApp
 * launches the manifest's launcher activity, then polls in real time until it starts its next
 * screen. Each test first seeds the "APPStatus" and "ShowLoginActivity" preferences. It then
 * checks which screen opened and how the start counter, the rating-prompt flag and the stored
 * version changed.
 */
package com.zalsato.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zalsato.Activitys.LoginActivity;
import com.zalsato.app.SGApplication;

import de.blinkt.openvpn.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Same preference file the start-up code writes to, so the tests can seed it before a start
     * and read it back afterwards.
     */
    private final SharedPreferences status = app.getSharedPreferences("APPStatus", Context.MODE_PRIVATE);

    /** Starts the manifest's launcher and returns the screen it opens after its delay. */
    private String startApp() throws InterruptedException {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the launcher declared in the manifest is not SplashActivity, because the
        // polling below assumes that activity starts the next screen.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = null;
        // The next screen is started after a real-time delay, so this waits up to 200 × 25 ms = 5
        // s; if nothing starts by then, next stays null and the call below throws a
        // NullPointerException.
        for (int i = 0; next == null && i < 200; i++) {
            Thread.sleep(25);
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next.getComponent().getClassName();
    }

    @Test
    public void firstRunOpensTermsScreenAndCountsTheStart() throws Exception {
        // The test environment must run the app's own application class, which is what sets up the
        // status preferences.
        assertTrue(app instanceof SGApplication);
        assertEquals(LoginActivity.class.getName(), startApp());
        // On a first run the counter goes from the default 0 to 1, the prompt flag is switched on
        // and the current version (1.0.1, code 2) is recorded.
        assertEquals(1, status.getInt("appStartTimes", 0));
        assertTrue(status.getBoolean("isOpenGradePopup", false));
        assertEquals("1.0.1", status.getString("versionName", null));
        assertEquals(2, status.getInt("versionCode", 0));
    }

    @Test
    public void laterRunOpensMainScreenAndKeepsPromptOff() throws Exception {
        // Marks the login screen as already shown, which is what sends the start to MainActivity
        // instead of LoginActivity.
        app.getSharedPreferences("ShowLoginActivity", Context.MODE_PRIVATE).edit()
                .putBoolean("isShowLoginActivity", true).commit();
        // Same version as the app, so the prompt flag stays off; the counter of 3 becomes 4 after
        // this start.
        status.edit().putString("versionName", "1.0.1").putInt("versionCode", 2)
                .putBoolean("isOpenGradePopup", false).putInt("appStartTimes", 3).commit();
        assertEquals(MainActivity.class.getName(), startApp());
        assertEquals(4, status.getInt("appStartTimes", 0));
        assertFalse(status.getBoolean("isOpenGradePopup", true));
    }

    @Test
    public void newVersionCodeReenablesPrompt() throws Exception {
        // A stored versionCode of 1, lower than the app's 2, counts as an update: the prompt flag
        // is switched back on and the code is rewritten as 2.
        status.edit().putString("versionName", "1.0.1").putInt("versionCode", 1)
                .putBoolean("isOpenGradePopup", false).commit();
        startApp();
        assertTrue(status.getBoolean("isOpenGradePopup", false));
        assertEquals(2, status.getInt("versionCode", 0));
    }
}
