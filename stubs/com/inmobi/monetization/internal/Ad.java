// Stand-in for the InMobi SDK's internal Ad base, with its member names as the app's copies call
// them: b = request start time, d = request listener, a(boolean) = request in progress, and the
// static a(...) logs a metric to the device log.
package com.inmobi.monetization.internal;

import com.inmobi.commons.internal.Log;
import com.inmobi.monetization.internal.configs.NetworkEventType;

import org.json.JSONObject;

public class Ad {

    public interface RequestListener {
        void onAdRequestFailed(AdErrorCode errorCode);
    }

    public long b;
    public RequestListener d;
    private boolean requesting;

    public static void a(Ad ad, JSONObject metric, NetworkEventType type) {
        Log.internal("[InMobi]-[Monetization]", type + " " + metric);
    }

    public void a(boolean requesting) {
        this.requesting = requesting;
    }
}
