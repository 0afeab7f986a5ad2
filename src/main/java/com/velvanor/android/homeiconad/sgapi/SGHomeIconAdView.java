/*
 * Variant of the ad view whose loadAd is gated by a process-wide static switch. While the switch
 * is off, every loadAd call on every instance does nothing, including the XML auto-load made from
 * the constructor.
 */
package com.velvanor.android.homeiconad.sgapi;

import android.content.Context;
import android.util.AttributeSet;

import com.velvanor.android.homeiconad.HomeIconAdView;

public class SGHomeIconAdView extends HomeIconAdView
{
    /**
     * Static, so one setAdvertisementEnabled call affects all instances, whether already created
     * or not.
     */
    private static boolean advertisementEnabled = true;

    public static boolean isAdvertisementEnabled() {
        return advertisementEnabled;
    }

    public static void setAdvertisementEnabled(boolean advertisementEnabled) {
        SGHomeIconAdView.advertisementEnabled = advertisementEnabled;
    }

    public SGHomeIconAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SGHomeIconAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SGHomeIconAdView(Context context, String appId) {
        super(context, appId);
    }

    @Override
    public void loadAd() {
        if (isAdvertisementEnabled()) {
            super.loadAd();
        }
    }
}
