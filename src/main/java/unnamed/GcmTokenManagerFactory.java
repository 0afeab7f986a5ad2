/*
 * Builds a GcmTokenManager whose sender id comes from the push__sender_id string resource.
 */
package unnamed;

import android.content.Context;

public class GcmTokenManagerFactory {

    public static GcmTokenManager create(Context context) {
        return new GcmTokenManager(context, context.getString(StringIds.push__sender_id));
    }
}
