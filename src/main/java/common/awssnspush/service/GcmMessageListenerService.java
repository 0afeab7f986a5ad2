/*
 * Builds a dispatcher over the shared registry's message listeners when the service is created,
 * sends each received message's sender and data to it, and drops it on destroy.
 */
package common.awssnspush.service;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;

import unnamed.ListenerRegistry;
import unnamed.PushDispatcher;

/**
 * Dispatches received GCM messages to the registered message listeners.
 */
public class GcmMessageListenerService extends GcmListenerService {

    private PushDispatcher messageHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        messageHandler = new PushDispatcher(getApplicationContext(),
                ListenerRegistry.getInstance().messageListeners);
    }

    @Override
    public void onDestroy() {
        messageHandler = null;
        super.onDestroy();
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        super.onMessageReceived(from, data);
        // messageHandler is set in onCreate, which runs before the service receives messages.
        messageHandler.dispatch(from, data);
    }
}
