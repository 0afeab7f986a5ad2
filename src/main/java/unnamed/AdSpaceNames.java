package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class AdSpaceNames {

    private static final String SPLASH_SUFFIX = ".splash";
    private static final String INTERSTITIAL_SUFFIX = ".interstitial";
    private static final String BANNER_SUFFIX = ".banner";
    private static final String EXIT_SUFFIX = ".exit";

    public static String bannerName(Context context) {
        return buildName(context, BANNER_SUFFIX);
    }
    
    public static String exitName(Context context) {
        return buildName(context, EXIT_SUFFIX);
    }
    
    public static String splashName(Context context) {
        return buildName(context, SPLASH_SUFFIX);
    }
    
    public static String interstitialName(Context context) {
        return buildName(context, INTERSTITIAL_SUFFIX);
    }

    /**
     * Package name plus suffix, e.g. "com.example.app" with ".exit" gives "com.example.app.exit".
     * Null when context or package name is null.
     */
    public static String buildName(Context context, String suffix) {
        String appName = null;
        if (context != null) {
            String packageName = context.getPackageName();
            if (packageName != null) {
                appName = packageName + suffix;
            }
        }
        return appName;
    }
    
    /**
     * @return {@link #bannerName(Context)} if no user defined name (flurry_adspace_banner)
     */
    public static String bannerSpaceName(Context context) {
        return resolveName(context, "_banner", BANNER_SUFFIX);
    }
    
    /**
     * @return {@link #splashName(Context)} if no user defined name (flurry_adspace_back)
     */
    public static String backSpaceName(Context context) {
        // The resource key uses "_back", but the fallback uses the splash suffix, so it equals
        // splashName.
        return resolveName(context, "_back", SPLASH_SUFFIX);
    }

    /**
     * @return {@link #interstitialName(Context)} if no user defined name (flurry_adspace_midl)
     */
    public static String midlSpaceName(Context context) {
        // The "_midl" resource falls back to the interstitial suffix, so it equals
        // interstitialName.
        return resolveName(context, "_midl", INTERSTITIAL_SUFFIX);
    }
    
    /**
     * @return {@link #exitName(Context)} if no user defined name (flurry_adspace_exit)
     */
    public static String exitSpaceName(Context context) {
        return resolveName(context, "_exit", EXIT_SUFFIX);
    }

    /**
     * Resolves the user defined ad space name for the given suffix
     * (flurry_adspace_{suffix}) or build one using the specified defaultSuffix.
     * 
     * @param context
     * @param suffix - specifies the user defined resource string key
     * @param defaultSuffix - specifies the default suffix to appended to the
     *            application package name
     * @return the resolved name
     */
    public static String resolveName(Context context, String suffix, String defaultSuffix) {
        // Looks up "flurry_adspace" plus suffix, e.g. "_exit" gives "flurry_adspace_exit". A null
        // or empty resource value falls back to buildName. The result is null only when context or
        // package name is null.
        String spaceName = null;
        if (context != null) {
            String resourceName = "flurry_adspace" + suffix;
            spaceName = StringResources.getStringOrDefault(context, resourceName, null);
            if (TextUtils.isEmpty(spaceName)) {
                spaceName = buildName(context, defaultSuffix);
            }
        }
        return spaceName;
    }
    
}
