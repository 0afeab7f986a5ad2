/*
 * Tests how MiddleAdController picks an interstitial network from string settings, loads and shows
 * its ad, falls back to a Middleflip ad when no network takes part, or shows the app-evaluation
 * dialog. SettingsActivity answers resource lookups by name from a static map, so each test
 * chooses the unit ids by filling that map. Host records the controller's onEvaluate and onDismiss
 * calls in events. The Flurry session's API key is cleared before and after each test, because it
 * decides whether that network takes part.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MiddleAdControllerTest {

    /** An app whose string settings (looked up by name) are those in the map. */
    public static class SettingsActivity extends Activity {
        /**
         * The map is static, so the activity that Robolectric builds sees the values a test put in
         * first. setUp clears it for each test.
         */
        static final Map<String, String> settings = new HashMap<>();
        /**
         * The base of the made-up resource ids. The name recorded at index i gets id FIRST_ID + i.
         */
        private static final int FIRST_ID = 0x7f06ff00;
        /**
         * Every matched getIdentifier call appends its name, including repeats, so one name can
         * get several ids. For example, the first matched lookup gets FIRST_ID and the second gets
         * FIRST_ID + 1.
         */
        private final List<String> names = new ArrayList<>();
        private Resources resources;

        @Override
        public Resources getResources() {
            final Resources base = super.getResources();
            // The wrapping Resources is built once and cached. The first base it captures serves
            // every later fallback lookup.
            if (resources == null) {
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public int getIdentifier(String name, String type, String pkg) {
                        // Names missing from the map go to the real resources, so an unset setting
                        // behaves like a resource the app does not define.
                        if (!settings.containsKey(name)) {
                            return base.getIdentifier(name, type, pkg);
                        }
                        names.add(name);
                        return FIRST_ID + names.size() - 1;
                    }

                    @Override
                    public String getString(int id) {
                        // An id in the made-up range maps back to its name, and the map is read at
                        // this moment. A value changed after the lookup is therefore what
                        // getString returns.
                        return id >= FIRST_ID && id < FIRST_ID + names.size()
                                ? settings.get(names.get(id - FIRST_ID)) : base.getString(id);
                    }
                };
            }
            return resources;
        }
    }

    /**
     * An inner class, so it reports the test's activity and writes into the test's events. type
     * stays null except in the evaluation test.
     */
    private class Host implements ConfigurableAdHost {
        AdType type;

        public Activity getActivity() {
            return activity;
        }

        public void onEvaluate() {
            events.append("evaluate;");
        }

        public void onDismiss() {
            events.append("dismiss;");
        }

        public AdType getAdType() {
            return type;
        }

        public AdSlot createAd() {
            return null;
        }
    }

    private Activity activity;
    private final Host host = new Host();
    private final StringBuilder events = new StringBuilder();

    @Before
    public void setUp() {
        SettingsActivity.settings.clear();
        // With no API key, the Flurry network stays out unless a test sets one.
        FlurrySession.getInstance().setApiKey(null);
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        FlurrySession.getInstance().setApiKey(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a controller with the default evaluation config. Most tests use this, while the
     * evaluation test builds its own without one.
     */
    private MiddleAdController interstitialController() {
        MiddleAdController controller = new MiddleAdController(host);
        controller.setEvaluationConfig(EvaluationDialogConfig.getDefault());
        return controller;
    }

    @Test
    public void adMobInterstitialIsLoadedShownAndReportsDismiss() {
        SettingsActivity.settings.put("admob_interstitial_unit_id_midl", "admob-midl");
        MiddleAdController controller = interstitialController();
        controller.loadAd();
        // loadAd works asynchronously, so nothing is ready until the looper is idled.
        assertFalse(controller.showAdIfReady());
        idle();

        assertTrue(controller.showAdIfReady());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        idle();
        assertEquals("dismiss;", events.toString());
        // The shown ad is used up, and nothing is ready again until another loadAd.
        assertFalse(controller.showAdIfReady());
    }

    @Test
    public void unitShowsItsReadyAdWhileANewOneLoads() {
        AdShowListener listener = new AdShowListener() {
            public void onClosed(FullscreenAd ad) {
                events.append("closed;");
            }

            public void onLeftApplication(FullscreenAd ad) {
            }
        };
        // The same steps are checked on an AdMob interstitial and on a unit created by the MoPub
        // source.
        for (FullscreenAd unit : new FullscreenAd[] {new AdMobInterstitial("admob-midl"),
                new MoPubAdSource("mopub-midl").createAd()}) {
            assertFalse(unit.showAd(activity, listener));
            unit.loadAd(activity, null);
            idle();
            // The second load starts while a ready ad is held. showAd must still return true and
            // show that ready ad.
            unit.loadAd(activity, null);
            assertTrue(unit.showAd(activity, listener));
            ShadowDialog.getLatestDialog().dismiss();
            idle();
        }
        // One close is reported per unit, two in all.
        assertEquals("closed;closed;", events.toString());
    }

    @Test
    public void networkIsChosenBySettings() {
        SettingsActivity.settings.put("admob_interstitial_unit_id_midl", "admob-midl");
        SettingsActivity.settings.put("mopub_interstitial_unit_id_midl", "mopub-midl");
        // With both ids set, the AdMob setting wins.
        assertTrue(new MiddleAdController(host).getUnitProvider().createAd() instanceof AdMobInterstitial);

        // An empty AdMob id counts as unset, so the MoPub interstitial is chosen.
        SettingsActivity.settings.put("admob_interstitial_unit_id_midl", "");
        assertTrue(new MiddleAdController(host).getUnitProvider().createAd() instanceof MoPubInterstitialAd);

        SettingsActivity.settings.remove("mopub_interstitial_unit_id_midl");
        SettingsActivity.settings.put("flurry_adspace_midl", "midl-space");
        // With no AdMob id, no MoPub id, and a Flurry ad space set, the Flurry ad is created.
        FullscreenAd flurry = new MiddleAdController(host).getUnitProvider().createAd();
        assertTrue(flurry instanceof FlurryFullscreenAd);
        // Flurry takes part only with an api key; then its interstitial loads and shows
        FlurryAdManager.getInstance().initSpace("flurry-key");
        MiddleAdController controller = interstitialController();
        controller.loadAd();
        idle();
        assertTrue(controller.showAdIfReady());
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // Flurry's ad, not the Middleflip one it would fall back to
        assertNull(findImage(shown.getWindow().getDecorView()));
    }

    @Test
    public void middleflipAdIsShownWhenNoNetworkTakesPart() {
        // The settings map is empty, so no network id is defined and the controller falls back to
        // the Middleflip ad.
        MiddleAdController controller = interstitialController();
        controller.loadAd();
        idle();

        assertTrue(controller.showAdIfReady());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView image = findImage(dialog.getWindow().getDecorView());
        // The Middleflip ad is recognised by its ShapeDrawable image.
        assertTrue(image.getDrawable() instanceof ShapeDrawable);
    }

    /**
     * Searches depth-first and returns the first ImageView that shows a ShapeDrawable. It returns
     * null when no view in the tree does.
     */
    private static ImageView findImage(View view) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof ShapeDrawable) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = findImage(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void evaluationDialogNeverDisablesIt() {
        // With this ad type the controller shows the evaluation dialog and no network ad.
        host.type = AdType.AppEvaluation;
        MiddleAdController controller = new MiddleAdController(host);
        assertTrue(controller.shouldShowEvaluation());
        controller.loadAd();
        // No idling is needed: the evaluation dialog is ready as soon as loadAd returns.
        assertTrue(controller.showAdIfReady());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(StringResourceIds.appeval_message), shadowOf(dialog).getMessage().toString());
        assertEquals(activity.getString(StringResourceIds.appeval_never),
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // "Never" dismisses the dialog and stores disabled=true in the appevaluation preferences,
        // which turns shouldShowEvaluation off.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("dismiss;", events.toString());
        assertTrue(activity.getSharedPreferences("appevaluation", 0).getBoolean("disabled", false));
        assertFalse(controller.shouldShowEvaluation());

        controller.loadAd();
        controller.showAdIfReady();
        // The latest alert is still the dismissed one, so no new evaluation dialog appeared.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
