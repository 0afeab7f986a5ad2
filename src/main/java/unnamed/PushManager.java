/*
 * Static entry point for push setup. It adds and removes registration and message listeners in the
 * shared lists of the ListenerRegistry singleton, and it starts GcmRegistrationIntentService only
 * after Play Services report success. The ACTION_ and EXTRA_ constants name the broadcasts and
 * extras that LocalBroadcastRegistrationListener sends.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import common.awssnspush.service.GcmRegistrationIntentService;

public class PushManager {

    /**
     * Passed to the Play Services error dialog, so the outcome of the user's fix comes back to the
     * activity's onActivityResult under this code.
     */
    private static final int PLAY_SERVICES_REQUEST_CODE = 9000;
    public static final String ACTION_REGISTRATION = "push.action.registration";
    public static final String ACTION_REGISTRATION_ERROR = "push.action.registrationError";
    public static final String EXTRA_GCM_TOKEN = "gcmToken";
    public static final String EXTRA_SNS_ENDPOINT = "snsEndpoint";
    public static final String EXTRA_ERROR = "error";


    public static void addRegistrationListener(RegistrationListener listener) {
        ListenerRegistry registry = ListenerRegistry.getInstance();
        // The change goes straight into the registry's shared list, so it is seen by every caller
        // that uses the same registry.
        registry.tokenListeners.add(listener);
    }

    public static void removeRegistrationListener(RegistrationListener listener) {
        ListenerRegistry registry = ListenerRegistry.getInstance();
        registry.tokenListeners.remove(listener);
    }

    public static void addMessageListener(MessageListener listener) {
        ListenerRegistry registry = ListenerRegistry.getInstance();
        registry.messageListeners.add(listener);
    }

    public static void removeMessageListener(MessageListener listener) {
        ListenerRegistry registry = ListenerRegistry.getInstance();
        registry.messageListeners.remove(listener);
    }

    public static void startRegistration(Activity activity) {

        if (checkPlayServices(activity)) {
            // When the check fails, nothing is started, so registration must be started again
            // after the user resolves the problem.
            activity.startService(GcmRegistrationIntentService.createIntent(activity));
        }
    }

    // Shows the recovery dialog, or finishes the activity, when Play Services are unavailable
    private static boolean checkPlayServices(Activity activity) {

        // Status codes other than SUCCESS split into errors the user can fix, such as a missing or
        // outdated install, and errors the user cannot fix.
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        boolean result = status == ConnectionResult.SUCCESS;

        if (!result) {
            if (GooglePlayServicesUtil.isUserRecoverableError(status)) {
                // A user-fixable error shows the platform's own dialog over the activity and
                // returns false.
                GooglePlayServicesUtil.getErrorDialog(status, activity, PLAY_SERVICES_REQUEST_CODE).show();
            } else {
                // An error the user cannot fix closes the calling activity.
                activity.finish();
            }
        }

        return result;
    }
}
