/*
 * Tests how banners reach screens in the SDK example app. ExampleApplication, or the MoPubApp
 * subclass chosen through @Config, supplies the banner config. ActivityController drives
 * ExampleMainActivity through its lifecycle, and each test counts the children of the
 * example_banner container to see when a banner is added, kept, replaced or removed. Two further
 * tests use the ad pieces directly: ViewGroupAdManager called through the LifecycleDispatcher
 * singleton, and RectangleAdLoader holding a prepared rectangle ad.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mopub.mobileads.MoPubView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import example.app.vpnclient.R;
import example.sdkuse.ExampleApplication;
import example.sdkuse.ExampleMainActivity;

/** Banners as the SDK example app gets them: its Application's banner config, lifecycle forwarded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class BannerControllersTest {

    /** The example app with a MoPub banner unit in place of its Flurry banner. */
    public static class MoPubApp extends ExampleApplication {
        @Override
        protected BannerAdParams createBannerAdConfig() {
            BannerAdParams params = new BannerAdParams();
            params.mopubUnitId = "banner-unit";
            params.containerId = R.id.example_banner;
            return params;
        }
    }

    private static void idle() {
        // Runs the work queued on the main looper. The tests call it after building or resuming an
        // activity and before counting the container's children.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ViewGroup container(ActivityController<ExampleMainActivity> controller) {
        return (ViewGroup) controller.get().findViewById(R.id.example_banner);
    }

    @Test
    public void flurryBannerIsShownWhileResumed() {
        ActivityController<ExampleMainActivity> controller =
                Robolectric.buildActivity(ExampleMainActivity.class).setup();
        idle();
        // After setup and idling, one banner is in the container; a pause empties it and a resume
        // followed by idling brings it back.
        assertEquals(1, container(controller).getChildCount());

        controller.pause();
        assertEquals(0, container(controller).getChildCount());

        // ads turned off while a banner shows: the pause still takes it away
        controller.resume();
        idle();
        assertEquals(1, container(controller).getChildCount());
        // Clearing the API key while a banner shows must not keep it, because the next pause still
        // empties the container.
        FlurrySession.getInstance().setApiKey(null);
        controller.pause();
        assertEquals(0, container(controller).getChildCount());
    }

    @Test
    @Config(application = MoPubApp.class)
    public void moPubBannerIsRenewedOnEachStart() {
        ActivityController<ExampleMainActivity> controller =
                Robolectric.buildActivity(ExampleMainActivity.class).setup();
        idle();
        ViewGroup container = container(controller);
        assertEquals(1, container.getChildCount());
        MoPubView first = (MoPubView) container.getChildAt(0);
        // The container holds one MoPubView, which itself has one child.
        assertEquals(1, first.getChildCount());

        // A pause and resume alone keep the same MoPubView instance.
        controller.pause().resume();
        assertSame(first, container.getChildAt(0));

        // A full stop and restart replaces the view with a new MoPubView, and the old one is left
        // with no children.
        controller.pause().stop().restart().start().resume();
        idle();
        assertEquals(1, container.getChildCount());
        assertNotSame(first, container.getChildAt(0));
        assertEquals(0, first.getChildCount());

        MoPubView second = (MoPubView) container.getChildAt(0);
        // Destroy empties both the container and the current MoPubView.
        controller.pause().stop().destroy();
        assertEquals(0, container.getChildCount());
        assertEquals(0, second.getChildCount());
    }

    @Test
    public void viewGroupAdManagerServesOnlyTheBoundGroup() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout bound = new FrameLayout(activity);
        bound.setId(R.id.example_banner);
        FrameLayout other = new FrameLayout(activity);
        ViewGroupAdManager manager = new ViewGroupAdManager();
        // The manager binds a MoPub controller to the example_banner id, and the dispatcher
        // singleton then routes view-group callbacks to it.
        manager.addBinding(new MoPubBannerController("group-unit", 0), R.id.example_banner);
        LifecycleDispatcher dispatcher = LifecycleDispatcher.getInstance();
        dispatcher.setViewGroupCallbacks(manager);

        // Only the group whose id matches the binding gets a MoPubView, and the unbound group
        // stays empty.
        dispatcher.onPreCreateView(activity, bound);
        dispatcher.onPreCreateView(activity, other);
        assertTrue(bound.getChildAt(0) instanceof MoPubView);
        assertEquals(0, other.getChildCount());

        // onPostCreateView removes the banner the pre-create step added.
        dispatcher.onPostCreateView(activity, bound);
        assertEquals(0, bound.getChildCount());
    }

    @Test
    public void rectangleAdLoaderKeepsOneLoadedBanner() {
        RectangleAdLoader loader = new RectangleAdLoader(new RectangleAdFactory() {
            public RectangleAd createAd() {
                return RectangleBannerFactory.createBanner(RuntimeEnvironment.getApplication(), "rect-unit");
            }
        });
        // Right after prepare, take returns null; the banner is only returned after the main
        // looper has been idled.
        loader.prepare();
        assertNull(loader.take());
        idle();
        RectangleAd ad = loader.take();
        assertNotNull(ad);
        assertTrue(ad.getView() instanceof MoPubView);

        // A second prepare while an ad is still held keeps that same ad. After release, take
        // returns null.
        loader.prepare();
        assertSame(ad, loader.take());
        loader.release(ad);
        assertNull(loader.take());
    }
}
