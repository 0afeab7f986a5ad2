/*
 * Sets up the example's Application on top of AbstractSGApplication. onCreate sends every activity
 * lifecycle event to the LifecycleDispatcher singleton. Two factory overrides supply the banner
 * settings and the site settings.
 */
package example.sdkuse;

import android.app.Activity;
import android.os.Bundle;

import com.velvanor.android.app.AbstractSGApplication;

import example.app.vpnclient.R;
import unnamed.BannerAdParams;
import unnamed.LifecycleDispatcher;
import unnamed.SiteConfig;

/**
 * An app using the vendor SDK: its Application extends AbstractSGApplication, gives a Flurry
 * banner for the container example_banner and its web site, and forwards every activity's
 * lifecycle to LifecycleDispatcher, which drives the banner and the Bead caches.
 */
public class ExampleApplication extends AbstractSGApplication {

    @Override
    public void onCreate() {
        // super.onCreate runs before the callbacks are registered, so the base class's own setup
        // comes first.
        super.onCreate();
        // The dispatcher is fetched once and captured by the anonymous callbacks, so every
        // activity reports to that same instance.
        final LifecycleDispatcher dispatcher = LifecycleDispatcher.getInstance();
        // Callbacks registered on the Application fire for each activity in the process, so no
        // activity needs code of its own to feed the dispatcher. Each callback passes its
        // arguments through unchanged.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                dispatcher.onCreate(activity, savedInstanceState);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                dispatcher.onStart(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                dispatcher.onResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                dispatcher.onPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                dispatcher.onStop(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                dispatcher.onSaveInstanceState(activity, outState);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                dispatcher.onDestroy(activity);
            }
        });
    }

    @Override
    protected BannerAdParams createBannerAdConfig() {
        // Each call builds a new params object, and only the Flurry key and the container id are
        // set on it.
        BannerAdParams params = new BannerAdParams();
        params.flurryApiKey = "EXAMPLEFLURRYKEY";
        // The same id that ExampleMainActivity gives its FrameLayout, so the banner settings point
        // at that screen's container.
        params.containerId = R.id.example_banner;
        return params;
    }

    @Override
    protected SiteConfig createLinkConfig() {
        // Each call builds a new object holding the domain, the app code and the locale.
        SiteConfig site = new SiteConfig();
        site.domain = "www.example.com";
        site.appCode = "sdkexample";
        site.locale = "en";
        return site;
    }
}
