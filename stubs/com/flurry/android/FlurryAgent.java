// Stand-in for the Flurry analytics SDK's FlurryAgent: sessions and events go to the device log
// instead of Flurry's servers.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";
    private static int sessions;

    private FlurryAgent() {
    }

    public static synchronized void onStartSession(Context context, String apiKey) {
        if (sessions++ == 0) Log.i(TAG, "session started for " + apiKey);
    }

    public static synchronized void onEndSession(Context context) {
        if (sessions > 0 && --sessions == 0) Log.i(TAG, "session ended");
    }

    public static void logEvent(String eventName, Map<String, String> parameters) {
        Log.i(TAG, "event " + eventName + " " + parameters);
    }
}
