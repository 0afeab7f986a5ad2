package unnamed;

import android.content.Context;

/**
 * Provides string utility functions.
 */
public class StringResources {

    /**
     * Gets the string resource with the given overrideName or
     * the default value if the resource isn't defined.
     *
     * @param context the context
     * @param overrideName the overriding name of the resource
     * @param defaultValue the fallback value
     * @return the string or the default value
     */
    public static String getStringOrDefault(Context context, String overrideName, String defaultValue) {
        // Resolves the resource by name at runtime in the app package. getIdentifier returns 0
        // when no such string exists, and the default is then used.
        int resId = context.getResources().getIdentifier(overrideName, "string",
                context.getPackageName());

        return (resId != 0) ? context.getString(resId) : defaultValue;
    }

}
