/*
 * Creates HomeIconAdView instances for an app id. The id comes either from the caller or from the
 * package name with a leading "test." removed. The WithListener variants wrap an AdLoadedListener
 * in an adapter that forwards only successful loads. That adapter logs failures under the
 * "HomeIconAd" tag and ignores clicks.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.velvanor.android.homeiconad.HomeIconAdView;

/**
 * A factory class to create home icon ad instance
 */
public class HomeIconAdFactory {
    /**
     * Creates home icon ad instance
     */
    public static HomeIconAdView create(Context context) {
        // The package name supplies the app id, so builds whose package starts with "test." share
        // the id of the package without that prefix.
        return createForAppId(context, getPackageAppId(context));
    }

    /**
     * appId is used as given, without the "test." stripping.
     */
    public static HomeIconAdView createForAppId(Context context, String appId) {
        return new HomeIconAdView(context, appId);
    }

    public static HomeIconAdView createWithListener(Context context, final AdLoadedListener listener) {
        HomeIconAdView view = create(context);
        if (view != null) {
            // The adapter passes successful loads on to the given listener; failures and clicks
            // never reach it.
            view.setListener(toListener(listener));
        }
        return view;
    }

    public static HomeIconAdView createForAppIdWithListener(Context context, String appId, AdLoadedListener listener) {
        HomeIconAdView view = createForAppId(context, appId);
        if (view != null) {
            view.setListener(toListener(listener));
        }
        return view;
    }

    private static String getPackageAppId(Context context) {
        String name = context.getPackageName();
        // Five is the length of "test.", so "test.foo.bar" becomes "foo.bar"; any other name,
        // including one that only contains "test." later, is returned unchanged.
        return name.startsWith("test.") ? name.substring(5) : name;
    }

    private static HomeIconAdListener toListener(final AdLoadedListener listener) {
        return new HomeIconAdListener() {
            @Override
            public void onAdLoaded(HomeIconAdView view) {
                // The view passed to onAdLoaded is handed on unchanged.
                listener.onAdLoaded(view);
            }

            @Override
            public void onAdClicked(HomeIconAdView view) {

            }

            @Override
            public void onAdFailed(HomeIconAdView view, String reason) {
                // Failure reasons reach only the debug log; callers of the WithListener methods
                // get no failure callback.
                Log.d("HomeIconAd", "unable to load: " + reason);
            }
        };
    }
}
