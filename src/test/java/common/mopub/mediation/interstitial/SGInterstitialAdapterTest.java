/*
 * Drives SGInterstitialAdapter as the mediation SDK would, through its CustomEventInterstitial
 * listener. Every callback appends a short token to events, so each test can assert the exact
 * order of loaded, failed, shown, dismissed and left. The "type" server extra picks the ad kind.
 * Work posted to the main looper only runs when a test idles it.
 */
package common.mopub.mediation.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mopub.mobileads.CustomEventInterstitial;
import com.mopub.mobileads.MoPubErrorCode;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** MoPub's part played by hand: the adapter created by class name, loaded, shown, invalidated. */
@RunWith(RobolectricTestRunner.class)
public class SGInterstitialAdapterTest {
    private Activity activity;
    /**
     * Tokens end in ';', so "loaded;shown;" means exactly those two callbacks in that order.
     */
    private final StringBuilder events = new StringBuilder();
    private final CustomEventInterstitial.CustomEventInterstitialListener listener =
            new CustomEventInterstitial.CustomEventInterstitialListener() {
                public void onInterstitialLoaded() {
                    events.append("loaded;");
                }

                public void onInterstitialFailed(MoPubErrorCode errorCode) {
                    events.append("failed ").append(errorCode).append(';');
                }

                public void onInterstitialShown() {
                    events.append("shown;");
                }

                public void onInterstitialDismissed() {
                    events.append("dismissed;");
                }

                public void onLeaveApplication() {
                    events.append("left;");
                }
            };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The adapter is made by reflection from its class name, the way the SDK creates custom
     * events; setAccessible lets this work even when the no-arg constructor is not public.
     */
    private static SGInterstitialAdapter create() throws Exception {
        Constructor<?> constructor = Class.forName("common.mopub.mediation.interstitial.SGInterstitialAdapter")
                .getDeclaredConstructor();
        constructor.setAccessible(true);
        return (SGInterstitialAdapter) constructor.newInstance();
    }

    /**
     * Server extras holding only the "type" key, which decides which ad the adapter loads.
     */
    private static Map<String, String> type(String type) {
        Map<String, String> extras = new HashMap<>();
        extras.put("type", type);
        return extras;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backAdLoadsShowsAndIsDismissed() throws Exception {
        SGInterstitialAdapter adapter = create();
        adapter.loadInterstitial(activity, listener, Collections.<String, Object>emptyMap(), type("back"));
        // The load result is delivered through the main looper, so "loaded;" only appears after
        // idling.
        idle();
        assertEquals("loaded;", events.toString());

        adapter.showInterstitial();
        // Showing is reported after a delay, so the looper is moved 2 s on before "shown;" is
        // expected.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("loaded;shown;", events.toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        ImageView close = closeButton(dialog.getWindow().getDecorView());
        // Only an ACTION_UP at (0, 0), with down and event times of 0, is dispatched, and that is
        // enough to trigger the close handler.
        close.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        assertEquals("loaded;shown;dismissed;", events.toString());
        assertTrue(!dialog.isShowing());
        adapter.onInvalidate();
    }

    @Test
    public void unknownTypeFailsAndInvalidateCancelsALoad() throws Exception {
        // An unknown type fails at once with ADAPTER_CONFIGURATION_ERROR, with no idling needed.
        create().loadInterstitial(activity, listener, Collections.<String, Object>emptyMap(), type("front"));
        assertEquals("failed " + MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR + ";", events.toString());

        // Clears the log so the second case starts from an empty string.
        events.setLength(0);
        SGInterstitialAdapter adapter = create();
        adapter.loadInterstitial(activity, listener, Collections.<String, Object>emptyMap(), type("middle"));
        // Invalidating before the posted load runs must suppress every callback, which leaves the
        // log empty after idling.
        adapter.onInvalidate();
        idle();
        assertEquals("", events.toString());
    }

    /** The close button is the last image view of the ad's frame. */
    private static ImageView closeButton(View view) {
        // Depth-first walk where each later match overwrites found, so the result is the last
        // ImageView in child order, or null when the tree has none.
        ImageView found = null;
        if (view instanceof ImageView) {
            found = (ImageView) view;
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView child = closeButton(((ViewGroup) view).getChildAt(i));
                if (child != null) {
                    found = child;
                }
            }
        }
        return found;
    }
}
