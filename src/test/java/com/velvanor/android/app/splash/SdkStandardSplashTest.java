/*
 * Drives ExampleSplashActivity through the standard splash flow against a local SdkServer on the
 * port of example_boot_host. A first launch sends one boot request, records the acclog and
 * FirstLaunchRecorder flags and goes on to ExampleMainActivity without an ad. Later launches,
 * marked by setting those flags beforehand, either show a splash ad or go on when none comes.
 * Other tests drive FallbackAdPresenter with a SplashActivityScheduler directly, and the hand-off
 * to an app answering AppLauncher.ACTION_LAUNCH and back. awaitNext polls while advancing the
 * looper, so the splash's delays run in looper time.
 */
package com.velvanor.android.app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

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
import example.sdkuse.ExampleMainActivity;
import example.sdkuse.ExampleSplashActivity;
import standin.SdkServer;
import unnamed.AdMobInterstitial;
import unnamed.AppLauncher;
import unnamed.BeadSupport;
import unnamed.Completion;
import unnamed.FallbackAdPresenter;
import unnamed.FlurrySession;
import unnamed.SplashActivityScheduler;

/** The standard splash as the SDK example uses it, with the local boot stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class SdkStandardSplashTest {
    private Application app;
    private SdkServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        int port = Uri.parse("http://" + app.getString(R.string.example_boot_host)).getPort();
        server = new SdkServer(port, new File("stubs/standin/boot.json"));
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void markLaunchedBefore() {
        // commit writes synchronously, unlike apply, so both flags are stored before the splash is
        // built and reads them.
        app.getSharedPreferences("acclog", Context.MODE_PRIVATE).edit().putBoolean("flag", true).commit();
        app.getSharedPreferences("FirstLaunchRecorder", Context.MODE_PRIVATE).edit().putBoolean("didLaunch", true).commit();
    }

    /** Runs the main looper (50 ms a step) until the activity starts one, for at most 20 s. */
    private static Intent awaitNext(Activity activity) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // The real 10 ms sleep gives the server thread time to answer; the 20 s limit is wall
            // time, so a splash that never moves on yields null instead of hanging.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return null;
    }

    private static void assertNextScreen(Intent next) {
        assertNotNull("the splash started no screen", next);
        assertEquals(ExampleMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void firstLaunchChecksBootThenGoesOnWithoutAd() throws Exception {
        Activity splash = Robolectric.buildActivity(ExampleSplashActivity.class).setup().get();
        assertNextScreen(awaitNext(splash));
        assertTrue(splash.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        // A first launch sends exactly one request to the server.
        assertEquals(1, server.getRequests().size());
        assertTrue(app.getSharedPreferences("acclog", Context.MODE_PRIVATE).getBoolean("flag", false));
        assertTrue(app.getSharedPreferences("FirstLaunchRecorder", Context.MODE_PRIVATE).getBoolean("didLaunch", false));
    }

    @Test
    public void laterLaunchShowsSplashAdThenGoesOn() throws Exception {
        markLaunchedBefore();
        Activity splash = Robolectric.buildActivity(ExampleSplashActivity.class).setup().get();
        // Allows up to 5000 ms of looper time, that is 100 steps of 50 ms, for the ad dialog to
        // appear.
        for (int waited = 0; ShadowDialog.getLatestDialog() == null && waited < 5000; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotNull("no splash ad shown", ad);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Dismissing the ad is what lets the splash go on; until then no screen was started.
        ad.dismiss();
        assertNextScreen(awaitNext(splash));
        // Later launches send no request to the server.
        assertTrue(server.getRequests().isEmpty());
    }

    @Test
    public void laterLaunchGoesOnWhenNoAdComes() throws Exception {
        markLaunchedBefore();
        // The ad network has nothing for this app: Flurry without its key.
        FlurrySession.getInstance().setApiKey(null);
        Activity splash = Robolectric.buildActivity(ExampleSplashActivity.class).setup().get();
        assertNextScreen(awaitNext(splash));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void fallbackPresenterKeepsThePreferredSourceAdUntilItIsClosed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Puts an entry under "splash" into the shared optional cache; the finally block removes
        // it so that later tests do not see it.
        BeadSupport.getOptionalCache().loadBead("splash", activity, "optional-slot");
        final int[] prepared = new int[1];
        final StringBuilder done = new StringBuilder();
        // Counts calls to onAdProbablyPrepared and still runs the scheduler's own handling.
        SplashActivityScheduler scheduler = new SplashActivityScheduler() {
            @Override
            public void onAdProbablyPrepared() {
                prepared[0]++;
                super.onAdProbablyPrepared();
            }
        };
        // The presenter gets the AdMob source ad, the same "splash" key as the cache entry, and a
        // Completion that records when the flow ends.
        FallbackAdPresenter presenter = new FallbackAdPresenter(activity, new AdMobInterstitial("splash-unit"),
                "splash", false, new Completion() {
                    public void onComplete() {
                        done.append("done;");
                    }
                });
        try {
            // The scheduler is started, then given the presenter, then attached to it. Nothing is
            // reported as prepared until the looper runs and the source has loaded.
            scheduler.start();
            scheduler.setAdPresenter(presenter);
            presenter.attachScheduler(scheduler);
            assertEquals("prepared before the source loaded", 0, prepared[0]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            Dialog ad = ShadowDialog.getLatestDialog();
            assertTrue(ad.isShowing());
            // After 1 s of looper time the source ad is showing and the scheduler has been told
            // exactly once.
            assertEquals(1, prepared[0]);

            // past the presentation timeout the source ad is still the one on screen
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
            assertSame(ad, ShadowDialog.getLatestDialog());
            // The completion has not run while the source ad stays on screen, even past the
            // timeout.
            assertEquals("", done.toString());
            ad.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            // The completion runs once, after the dismiss has been processed on the looper.
            assertEquals("done;", done.toString());
        } finally {
            BeadSupport.getOptionalCache().removeBead("splash");
        }
    }

    @Test
    public void handsOffToHomeIconAppAndGoesOnWhenItReturns() throws Exception {
        ResolveInfo homeIconApp = new ResolveInfo();
        homeIconApp.activityInfo = new ActivityInfo();
        homeIconApp.activityInfo.packageName = "homeicon.app";
        homeIconApp.activityInfo.name = "homeicon.app.Launch";
        // Registers an app that resolves AppLauncher.ACTION_LAUNCH; with it installed, the splash
        // hands off at once instead of going on.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(AppLauncher.ACTION_LAUNCH), homeIconApp);

        Activity splash = Robolectric.buildActivity(ExampleSplashActivity.class).setup().get();
        Intent handOff = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppLauncher.ACTION_LAUNCH, handOff.getAction());
        // The hand-off carries this app's package name as EXTRA_APP_ID, and the splash finishes.
        assertEquals(app.getPackageName(), handOff.getStringExtra(AppLauncher.EXTRA_APP_ID));
        assertTrue(splash.isFinishing());

        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("example://homeiconret"));
        Activity returned = Robolectric.buildActivity(ExampleSplashActivity.class, back).setup().get();
        assertNextScreen(awaitNext(returned));
    }
}
