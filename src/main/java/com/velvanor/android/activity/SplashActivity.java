/*
 * Takes splash settings from the app's config bundle. onCreate loads the bundle before
 * super.onCreate, because the parent's onCreate starts the sequence that calls getLaunchSettings.
 * That method builds one AdConfig from the inherited defaults, reading background and close-button
 * resource ids. The backflip ad, access log and adEnabled need both isAdEnabled and
 * isSplashAdEnabled, while interstitialEnabled follows isSplashAdEnabled alone. The launch intent
 * uses the configured class name when set, and otherwise an action from AppSettings.
 */
package com.velvanor.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import unnamed.AdConfig;
import unnamed.AppSettings;

public class SplashActivity
    extends AbstractSplashActivity
{
    private Bundle configBundle;
    private AdConfig cachedSettings;
    /**
     * A Boolean, so null means not read yet. The first isAdEnabled call fills it and later calls
     * reuse it.
     */
    private Boolean adsEnabledCache;

    public SplashActivity()
    {
        adsEnabledCache = null;
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        configBundle = AppSettings.getConfigBundle(getApplicationContext());
        super.onCreate(bundle);
    }

    @Override
    protected AdConfig getLaunchSettings()
    {
        // Built once per activity. With ads off, backflip, access log and adEnabled come out
        // false, but interstitialEnabled stays true because isSplashAdEnabled returns true by
        // default.
        if(cachedSettings == null)
        {
            AdConfig config = new AdConfig(super.getLaunchSettings());
            // Drawable resource ids. 0 means none.
            config.backgroundResId = configBundle.getInt("bg_img", 0);
            config.adCloseResId = configBundle.getInt("ad_close_img", 0);
            config.accessLogEnabled = isAdEnabled() && AppSettings.isAccessLogEnabled(getApplicationContext());
            boolean splashAdEnabled = isSplashAdEnabled();
            config.backflipEnabled = isAdEnabled() && splashAdEnabled;
            config.interstitialEnabled = splashAdEnabled;
            config.adEnabled = isAdEnabled() && splashAdEnabled;
            cachedSettings = config;
        }
        return cachedSettings;
    }

    @Override
    protected void onLaunching()
    {
        super.onLaunching();
    }

    @Override
    protected Intent createLaunchIntent()
    {
        Intent intent;
        // With no class name the intent has only an action, so startActivity resolves it against
        // the manifest's intent filters.
        if(getLaunchSettings().launchClassName != null)
        {
            intent = super.createLaunchIntent();
        } else
        {
            intent = new Intent();
            intent.setAction(AppSettings.getLaunchAction(this));
            return intent;
        }
        return intent;
    }

    @Override
    protected void runBackflipAdvertisement()
    {
        Log.v(logTag, "runBackflipAdvertisement");
        super.runBackflipAdvertisement();
    }

    protected boolean isAdEnabled()
    {
        if(adsEnabledCache == null)
            adsEnabledCache = Boolean.valueOf(AppSettings.isAdEnabled(getApplicationContext()));
        return adsEnabledCache.booleanValue();
    }

    protected boolean isSplashAdEnabled()
    {
        // Default on. Subclasses can override to turn splash ads off, and the value is read once
        // into the cached settings.
        return true;
    }
}
