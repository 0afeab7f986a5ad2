/*
 * Runs the SDK's SplashActivity as an app's launcher, with its settings put into the application
 * meta-data. A local SdkServer on the port of access_log_url records the paths it is asked for.
 * The splash is expected to show the backflip ad dialog and log one access. Once the dialog's
 * close button is touched, it starts the launch_action screen and finishes. With ad_enabled false
 * it goes on with no dialog and no request. The idle helper advances the main looper's clock while
 * giving the server thread real time to answer.
 */
package com.velvanor.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import example.app.vpnclient.R;
import example.sdkuse.ExampleApplication;
import standin.SdkServer;
import unnamed.AdControllerListener;
import unnamed.FlurryInterstitial;

/**
 * The SDK's ad splash declared as an app's launcher, with its settings in the application's
 * meta-data, the vendor ad network's stand-in and the local access-log stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class SdkAdSplashTest {
    private Application app;
    private SdkServer server;
    /**
     * setUp installs this same Bundle as the meta-data, so keys a test adds before building the
     * activity, as adsOffGoesOnWithoutAdOrLog does, are still seen.
     */
    private final Bundle settings = new Bundle();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Checked in the first test as the splash view's background.
        settings.putInt("bg_img", R.drawable.icon);
        settings.putString("launch_action", "example.sdkuse.MAIN");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = settings;
        // The port is read from the access-log URL, so the requests the splash sends reach this
        // server.
        server = new SdkServer(Uri.parse(app.getString(R.string.access_log_url)).getPort(), new File("stubs/standin/boot.json"));
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void idle(int millis) throws InterruptedException {
        // Each round sleeps 10 ms of real time and advances the paused main looper by 50 ms. For
        // example, idle(1500) is 30 rounds: 1.5 s of looper time for about 0.3 s of wall time.
        for (int waited = 0; waited < millis; waited += 50) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static ImageView findCloseButton(View view) {
        // The close button is the ImageView whose FrameLayout params have a gravity set, since -1
        // is FrameLayout's value for no gravity.
        if (view instanceof ImageView && view.getLayoutParams() instanceof FrameLayout.LayoutParams
                && ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity != -1) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = findCloseButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsBackflipAdLogsAccessThenLaunchesByAction() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View splashView = ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(splashView.getBackground());

        idle(1500);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotNull("no backflip ad shown", ad);
        // While the ad is on screen the splash must not yet have moved on.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The access log is answered asynchronously, so this waits in real time, up to 20 s, for
        // the server to record it.
        for (long end = System.currentTimeMillis() + 20000; server.getRequests().isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        // Exactly one request, whose site parameter joins backflip and the package name.
        assertEquals("[/accesslog.php?site=backflip." + app.getPackageName() + "]", server.getRequests().toString());

        ImageView close = findCloseButton(ad.getWindow().getDecorView());
        assertNotNull(close.getDrawable());
        // A single ACTION_UP is enough for the close button to react; the next screen follows
        // after a short idle.
        close.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle(100);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("no next screen", next);
        assertEquals("example.sdkuse.MAIN", next.getAction());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void flurryInterstitialIsShownOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlurryInterstitial ad = new FlurryInterstitial("splash-space");
        assertTrue(ad.showAd(new AdControllerListener() {
            public void onReady() {
            }

            public void onFailed() {
            }

            public void onClosed() {
            }
        }, activity));
        idle(100);
        // The first isLoaded after loading answers true and the dialog is then showing; the next
        // call answers false, so the ad is shown only once.
        assertTrue(ad.isLoaded());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ad.isLoaded());
    }

    @Test
    public void adsOffGoesOnWithoutAdOrLog() throws Exception {
        settings.putBoolean("ad_enabled", false);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Without ads the splash is expected to move on by itself within 2.1 s of looper time.
        idle(2100);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("no next screen", next);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(server.getRequests().isEmpty());
    }
}
