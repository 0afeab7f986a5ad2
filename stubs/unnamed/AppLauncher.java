// Stand-in for the vendor ad network's home-icon app launcher (that app is not available): hands
// off to whatever activity handles ACTION_LAUNCH, passing the app id.
package unnamed;

import android.content.Context;
import android.content.Intent;

public class AppLauncher {
    public static final String ACTION_LAUNCH = "homeicon.intent.action.LAUNCH";
    public static final String EXTRA_APP_ID = "app_id";

    public static boolean isAvailable(Context context) {
        return !context.getPackageManager().queryIntentActivities(new Intent(ACTION_LAUNCH), 0).isEmpty();
    }

    /** Throws ActivityNotFoundException when nothing handles the launch. */
    public static void launch(Context context, String appId) {
        context.startActivity(new Intent(ACTION_LAUNCH).putExtra(EXTRA_APP_ID, appId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
