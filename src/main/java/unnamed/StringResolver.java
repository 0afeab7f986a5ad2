/*
 * Looks up optional app string resources named "UpdateChecker_" plus a key, so an app can replace
 * the built-in English texts. A lookup that fails falls back to the given default.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

class StringResolver {
    private Context context;

    StringResolver(Context context) {
        this.context = context;
    }

    private int getResourceId(String key) {
        Resources res = context.getResources();
        return res.getIdentifier(keyFor(key), "string", context.getPackageName());
    }

    private String keyFor(String key) {
        return "UpdateChecker_" + key;
    }

    protected String getString(String key) {
        return getStringOrDefault(key, keyFor(key));
    }

    protected String getStringOrDefault(String key, String defValue) {
        String ret;

        try {
            // An unknown resource name gives id 0, which getString rejects with NotFoundException,
            // so the default is used. Other failures are logged before the default is used.
            ret = context.getString(getResourceId(key));
        } catch(Resources.NotFoundException e) {
            ret = defValue;
        } catch(Exception e) {
            Log.w("UpdateChecker", e);
            ret = defValue;
        }

        return ret;
    }
}
