// Stand-in for the Flurry ads SDK's FlurryAds: no network call. A fetch reports the space's ad
// received on the main thread; a banner shows as a plain placeholder view in the given container,
// a fullscreen ad as a plain placeholder dialog reporting opened and closed.
package com.flurry.android;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * All calls share the static map and listener: fetchAd only posts, so isAdReady stays false until
 * the main looper runs that post; displayAd removes the entry only after any listener's
 * shouldDisplayAd agrees, and tags the placeholder with the space name that removeAd finds it by.
 */
public final class FlurryAds {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /** Fetched and not yet displayed ads: space name to size. */
    private static final Map<String, FlurryAdSize> ready = new HashMap<>();
    private static FlurryAdListener listener;

    private FlurryAds() {
    }

    public static void setAdListener(FlurryAdListener adListener) {
        listener = adListener;
    }

    public static boolean isAdReady(String adSpace) {
        return ready.containsKey(adSpace);
    }

    public static void fetchAd(Context context, final String adSpace, ViewGroup container, final FlurryAdSize size) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready.put(adSpace, size);
                if (listener != null) listener.spaceDidReceiveAd(adSpace);
            }
        });
    }

    public static void displayAd(Context context, final String adSpace, ViewGroup container) {
        FlurryAdSize size = ready.get(adSpace);
        if (size == null) return;
        boolean fullscreen = size == FlurryAdSize.FULLSCREEN;
        if (listener != null
                && !listener.shouldDisplayAd(adSpace, fullscreen ? FlurryAdType.TAKEOVER : FlurryAdType.BANNER)) {
            return;
        }
        ready.remove(adSpace);
        TextView placeholder = new TextView(context);
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTag(adSpace);
        if (fullscreen) {
            Dialog dialog = new Dialog(context);
            dialog.setContentView(placeholder);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (listener != null) listener.onAdClosed(adSpace);
                }
            });
            dialog.show();
            if (listener != null) listener.onAdOpened(adSpace);
        } else {
            placeholder.setBackgroundColor(Color.LTGRAY);
            container.addView(placeholder, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (listener != null) listener.onRendered(adSpace);
        }
    }

    public static void removeAd(Context context, String adSpace, ViewGroup container) {
        View placeholder = container.findViewWithTag(adSpace);
        if (placeholder != null) ((ViewGroup) placeholder.getParent()).removeView(placeholder);
    }
}
