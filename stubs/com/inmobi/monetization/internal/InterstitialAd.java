// Stand-in for the InMobi SDK's internal InterstitialAd, with its member names as the app's copies
// call them: b/a = get/set the view rendering the ad, c = render start time, d = impression id,
// a(id, millis, type) logs a metric.
package com.inmobi.monetization.internal;

import android.content.Context;
import android.webkit.WebView;

import com.inmobi.monetization.internal.configs.NetworkEventType;

import org.json.JSONException;
import org.json.JSONObject;

public class InterstitialAd extends Ad {

    /** The view rendering the ad. */
    public static class RenderView extends WebView {
        public RenderView(Context context) {
            super(context);
        }

        public void cancelLoad() {
            stopLoading();
        }

        public void deinit() {
            destroy();
        }
    }

    private RenderView renderView;
    private long renderStart;
    private String impressionId;

    public static RenderView b(InterstitialAd ad) {
        return ad.renderView;
    }

    public static void a(InterstitialAd ad, RenderView view) {
        ad.renderView = view;
    }

    public static long c(InterstitialAd ad) {
        return ad.renderStart;
    }

    public static String d(InterstitialAd ad) {
        return ad.impressionId;
    }

    public void a(String impressionId, long millis, NetworkEventType type) {
        JSONObject metric = new JSONObject();
        try {
            metric.put("id", impressionId);
            metric.put("t", millis);
        } catch (JSONException e) {
            return;
        }
        Ad.a(this, metric, type);
    }
}
