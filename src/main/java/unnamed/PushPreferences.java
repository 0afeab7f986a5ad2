/*
 * Stores push registration state in a private shared-preferences file: the push token, the
 * endpoint, topic and subscription identifiers, an install referrer and the endpoint's last update
 * time. Each getter returns null, or -1 for the time, when nothing is stored. Each setter writes
 * one key with apply, which changes the in-memory value at once and writes to disk in the
 * background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PushPreferences {
    /**
     * Renaming the file would make stored registration state unreachable, so the next register
     * would start from scratch.
     */
    private static final String PREFS_NAME = "push";
    private static final String KEY_GCM_TOKEN = "gcmToken";
    private static final String KEY_SNS_ENDPOINT = "snsEndpoint";
    /**
     * Holds the topic ARN that PushRegistration subscribed with.
     */
    private static final String KEY_TOPIC_ARN = "snsSubscribeTopicArn";
    private static final String KEY_SUBSCRIPTION_ARN = "snsTopicSubscriptionArn";
    private static final String KEY_INSTALL_REFERRER = "installReferrer";
    /**
     * Holds wall-clock milliseconds as written by PushRegistration from System.currentTimeMillis.
     */
    private static final String KEY_ENDPOINT_UPDATED = "snsEndpointLastUpdated";

    private SharedPreferences preferences;

    public PushPreferences(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getGcmToken() {
        return preferences.getString(KEY_GCM_TOKEN, null);
    }

    /**
     * Passing null to a string setter removes the key, so its getter returns null again.
     */
    public void setGcmToken(String token) {
        preferences.edit().putString(KEY_GCM_TOKEN, token).apply();
    }

    public String getSnsEndpoint() {
        return preferences.getString(KEY_SNS_ENDPOINT, null);
    }

    public void setSnsEndpoint(String endpointArn) {
        preferences.edit().putString(KEY_SNS_ENDPOINT, endpointArn).apply();
    }

    public String getTopicArn() {
        return preferences.getString(KEY_TOPIC_ARN, null);
    }

    public void setTopicArn(String topicArn) {
        preferences.edit().putString(KEY_TOPIC_ARN, topicArn).apply();
    }

    public String getSubscriptionArn() {
        return preferences.getString(KEY_SUBSCRIPTION_ARN, null);
    }

    public void setSubscriptionArn(String subscriptionArn) {
        preferences.edit().putString(KEY_SUBSCRIPTION_ARN, subscriptionArn).apply();
    }

    public String getInstallReferrer() {
        return preferences.getString(KEY_INSTALL_REFERRER, null);
    }

    public void setInstallReferrer(String installReferrer) {
        preferences.edit().putString(KEY_INSTALL_REFERRER, installReferrer).apply();
    }

    /**
     * The -1 default means never updated; PushRegistration's age check then always sees more than
     * a day and refreshes.
     */
    public long getEndpointLastUpdated() {
        return preferences.getLong(KEY_ENDPOINT_UPDATED, -1);
    }

    public void setEndpointLastUpdated(long time) {
        preferences.edit().putLong(KEY_ENDPOINT_UPDATED, time).apply();
    }
}
