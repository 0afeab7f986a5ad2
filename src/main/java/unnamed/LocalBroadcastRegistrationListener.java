/*
 * Reports registration results as in-process broadcasts through LocalBroadcastManager. Success
 * sends ACTION_REGISTRATION with the GCM token and SNS endpoint as extras, and failure sends
 * ACTION_REGISTRATION_ERROR with the exception's text. Receivers must register with
 * LocalBroadcastManager for these PushManager action names, because a global receiver does not get
 * them.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

public class LocalBroadcastRegistrationListener implements RegistrationListener {

    private Context context;

    public LocalBroadcastRegistrationListener(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public void onRegistered(String gcmToken, String snsEndpoint) {

        Intent intent = new Intent(PushManager.ACTION_REGISTRATION);
        intent.putExtra(PushManager.EXTRA_GCM_TOKEN, gcmToken);
        intent.putExtra(PushManager.EXTRA_SNS_ENDPOINT, snsEndpoint);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onRegistrationFailed(Exception e) {

        Intent intent = new Intent(PushManager.ACTION_REGISTRATION_ERROR);
        // toString gives the exception's class name followed by its message, and not the exception
        // object itself.
        intent.putExtra(PushManager.EXTRA_ERROR, e.toString());

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
