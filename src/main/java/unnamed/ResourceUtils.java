/*
 * Looks up resources by name rather than by compiled id, in the app's package or in the platform's
 * android package, and reads a string or a pixel dimension. An unknown name yields null from
 * getStringResource and 0 from getDimensionPixelSize instead of an exception.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

public class ResourceUtils {
    /**
     * 文字列リソースを取得します
     */
    public static String getStringResource(Context context, String name) {
        String valueText = null;
        int resId = getIdentifier(context, "string", name);
        if (resId > 0) {
            valueText = context.getString(resId);
        }
        return valueText;
    }

    public static int getIdentifier(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getSystemIdentifier(String type, String name) {
        return Resources.getSystem().getIdentifier(name, type, "android");
    }

    public static int getDimensionPixelSize(Context context, String name) {
        int targetWidth = 0;
        int dimenId = getIdentifier(context, "dimen", name);
        // Android returns 0 for an unknown name.
        if (dimenId != 0) {
            targetWidth = context.getResources().getDimensionPixelSize(dimenId);
        }
        return targetWidth;
    }
}
