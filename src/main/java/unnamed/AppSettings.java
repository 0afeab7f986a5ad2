/*
 * Reads SDK options from the app manifest's meta-data on every call, with no caching, and turns
 * missing values into defaults; the close image is loaded lazily through an ImageProvider.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;

/**
 * The app's SDK settings, read from the application's manifest meta-data:
 * bg_img and ad_close_img (drawables), launch_action (action of the next screen; default
 * {package}.MAIN), ad_enabled and access_log_enabled (booleans, default true).
 */
public class AppSettings {

    /**
     * Never returns null: a missing package or an app with no meta-data yields an empty Bundle, so
     * each getter falls back to its default.
     */
    public static Bundle getConfigBundle(Context context) {
        Bundle bundle = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            bundle = info.metaData;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return bundle == null ? new Bundle() : bundle;
    }

    public static boolean isAdEnabled(Context context) {
        return getConfigBundle(context).getBoolean("ad_enabled", true);
    }

    public static boolean isAccessLogEnabled(Context context) {
        return getConfigBundle(context).getBoolean("access_log_enabled", true);
    }

    public static String getLaunchAction(Context context) {
        String action = getConfigBundle(context).getString("launch_action");
        // Example: package a.b with no launch_action gives a.b.MAIN.
        return action == null ? context.getPackageName() + ".MAIN" : action;
    }

    public static int getBackgroundResId(Context context) {
        // Zero means no background image was set.
        return getConfigBundle(context).getInt("bg_img", 0);
    }

    /**
     * Gives the close image ad_close_img, or null when the app sets none.
     */
    public static ImageProvider getCloseImageProvider(Context context) {
        final int resId = getConfigBundle(context).getInt("ad_close_img", 0);
        if (resId == 0) {
            return null;
        }
        // Only the application context and the id are captured by the provider below, not the
        // context passed in.
        final Context applicationContext = context.getApplicationContext();
        return new ImageProvider() {
            @Override
            public Drawable getImage() {
                return applicationContext.getResources().getDrawable(resId);
            }
        };
    }

    public static String getUserAgent(Context context) {
        // API 17 and later ask UserAgentUtil; older versions fall back to the http.agent system
        // property.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                ? UserAgentUtil.getUserAgent(context) : System.getProperty("http.agent");
    }
}
