/*
 * Registers the device for push delivery with a remote endpoint service and keeps one topic
 * subscription in step, saving the results in PushPreferences. A registration fetches the current
 * token, creates an endpoint when none is stored or refreshes it when the token changed or a day
 * passed, syncs the subscription, then saves token and endpoint. Success and failure are both
 * posted to the given Handler, reaching one own listener and then every registration listener in
 * ListenerRegistry.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class PushRegistration {
    private PushPreferences preferences;
    private RegistrationListener tokenListener;
    private SnsEndpointOperations service;
    private MessageQueue messageQueue;
    private Handler handler;
    private String topicArn;
    /**
     * One day: 1000 * 60 * 60 * 24 = 86,400,000 ms; an existing endpoint older than this is
     * refreshed even when the token is unchanged.
     */
    private long TOKEN_REFRESH_MS = 1000L * 60 * 60 * 24;

    /**
     * Builds every collaborator from the context; the second constructor takes them all
     * ready-made.
     */
    public PushRegistration(@NonNull Context context, @NonNull Handler handler, @NonNull String topicArn) {
        this.preferences = new PushPreferences(context);
        this.tokenListener = new LocalBroadcastRegistrationListener(context);
        this.service = SnsEndpointFactory.create(context);
        this.messageQueue = GcmTokenManagerFactory.create(context);
        this.handler = handler;
        this.topicArn = topicArn;
    }

    public PushRegistration(@NonNull PushPreferences preferences, @NonNull RegistrationListener tokenListener, @NonNull SnsEndpointOperations service, @NonNull MessageQueue messageQueue, @NonNull Handler mainHandler, @NonNull String topicArn) {
        this.preferences = preferences;
        this.tokenListener = tokenListener;
        this.service = service;
        this.messageQueue = messageQueue;
        this.handler = mainHandler;
        this.topicArn = topicArn;
    }

    /**
     * Clearing the endpoint makes the next registration create a new one; the stored topic stays,
     * and syncSubscription then sees the endpoint differ and resubscribes.
     */
    public void clearRegistration() {
        preferences.setGcmToken(null);
        preferences.setSnsEndpoint(null);
        register();
    }

    /**
     * Every exception from doRegister, runtime ones included, is reported through the handler;
     * calling doRegister directly throws instead.
     */
    public void register() {
        try {
            doRegister();
        } catch (final Exception e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchError(e);
                }
            });
        }
    }

    public void doRegister() throws IOException, JSONException {
        Map<String, String> attributes = new HashMap<>();
        // The referrer may be null and is passed as such.
        attributes.put("referrer", preferences.getInstallReferrer());

        final String gcmToken = messageQueue.getToken();
        String endpointArn = preferences.getSnsEndpoint();
        // No stored endpoint: create one and stamp the update time.
        if (TextUtils.isEmpty(endpointArn)) {
            endpointArn = service.createEndpoint(gcmToken, attributes);
            preferences.setEndpointLastUpdated(System.currentTimeMillis());
        } else {
            String lastToken = preferences.getGcmToken();
            long lastSubmitted = preferences.getEndpointLastUpdated();
            long now = System.currentTimeMillis();
            // With the same token, a gap of 86,400,001 ms triggers a refresh while exactly
            // 86,400,000 ms does not.
            boolean needsRefresh = !TextUtils.equals(gcmToken, lastToken)
                    || (now - lastSubmitted > TOKEN_REFRESH_MS);

            if (needsRefresh) {
                // The ARN returned by refresh replaces the one held until now.
                endpointArn = service.refreshEndpoint(endpointArn, gcmToken, attributes);
                preferences.setEndpointLastUpdated(System.currentTimeMillis());
            }
        }
        // Must run before the endpoint is saved: syncSubscription compares the new endpoint with
        // the stored one to detect a change.
        syncSubscription(endpointArn);
        // Token and endpoint are saved only after every service call succeeds, so a failure leaves
        // the old values and the next attempt repeats the same decision.
        preferences.setGcmToken(gcmToken);
        preferences.setSnsEndpoint(endpointArn);
        final String registeredEndpoint = endpointArn;
        // Listeners run on the handler's thread, after the preferences are written.
        handler.post(new Runnable() {
            @Override
            public void run() {
                dispatchSuccess(gcmToken, registeredEndpoint);
            }
        });
    }

    public void syncSubscription(String endpointArn) {
        final String currentTopicArn = preferences.getTopicArn();
        // The stored topic is the topicArn subscribed before. When it differs, or the endpoint is not the stored
        // one, the old subscription is removed and a new one is made with the current topicArn and
        // endpoint; an empty topicArn only unsubscribes.
        if (currentTopicArn == null || !currentTopicArn.equals(topicArn) || !TextUtils.equals(endpointArn, preferences.getSnsEndpoint())) {
            // Preferences are cleared only after unsubscribe returns, so a failing call leaves
            // them for the next attempt.
            if (!TextUtils.isEmpty(currentTopicArn)) {
                String currentSubscriptionArn = preferences.getSubscriptionArn();
                service.unsubscribe(currentSubscriptionArn);
                preferences.setTopicArn(null);
                preferences.setSubscriptionArn(null);
            }
            // With no stored topic and an empty topicArn the outer condition holds on every call,
            // but neither branch runs.
            if (!TextUtils.isEmpty(topicArn)) {
                String newSubscriptionArn = service.subscribe(topicArn, endpointArn);
                preferences.setTopicArn(topicArn);
                preferences.setSubscriptionArn(newSubscriptionArn);
            }
        }
    }

    /**
     * The own listener is told first, then registry listeners in list order.
     */
    final void dispatchSuccess(String gcmToken, String endpointArn) {
        tokenListener.onRegistered(gcmToken, endpointArn);
        for (RegistrationListener listener : ListenerRegistry.getInstance().tokenListeners) {
            listener.onRegistered(gcmToken, endpointArn);
        }
    }

    /**
     * Mirrors dispatchSuccess for failures, in the same order.
     */
    private void dispatchError(Exception e) {
        tokenListener.onRegistrationFailed(e);
        for (RegistrationListener listener : ListenerRegistry.getInstance().tokenListeners) {
            listener.onRegistrationFailed(e);
        }
    }

}
