/*
 * Adapts the app's own interstitial ads to MoPub's custom event mediation. loadInterstitial maps
 * the server extra "type" to an ad type and its display options, builds a network client for that
 * type, and loads an ad whose callbacks are relayed to MoPub's listener. showInterstitial then
 * shows that ad with the chosen options, and onInvalidate cancels any pending load. MoPub calls
 * show only after it has been told the ad loaded, so ad is set by then.
 */
package common.mopub.mediation.interstitial;

import android.app.Activity;
import android.content.Context;

import com.mopub.mobileads.CustomEventInterstitial;
import com.mopub.mobileads.CustomEventInterstitial.CustomEventInterstitialListener;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdDisplayOptions;
import unnamed.AdError;
import unnamed.InterstitialListener;
import unnamed.InterstitialAdType;
import unnamed.DisplayMode;
import unnamed.InterstitialErrorCode;
import unnamed.SGInterstitialAd;
import unnamed.InterstitialAdSource;
import unnamed.ItemRegistry;
import unnamed.AdNetworkClient;

class SGInterstitialAdapter extends CustomEventInterstitial {

    private static final String KeyAdType = "type";
    private SGInterstitialAd ad;
    /**
     * Shared by all instances and filled once in the static block, so every ad of one type gets
     * the same options object.
     */
    private static Map<InterstitialAdType, AdDisplayOptions> showOptionsMap = new HashMap<>();
    private AdDisplayOptions showOptions;
    private InterstitialAdType adType;

    static {
        {
            // Backflip ads overlay with their exit animation replaced by EMPTY_ANIMATION, while
            // Middleflip ads keep the default animations.
            AdDisplayOptions options = new AdDisplayOptions(DisplayMode.OVERLAY);
            options.exitAnimation = AdDisplayOptions.EMPTY_ANIMATION;
            showOptionsMap.put(InterstitialAdType.Backflip, options);
        }
        {
            AdDisplayOptions options = new AdDisplayOptions(DisplayMode.OVERLAY);
            showOptionsMap.put(InterstitialAdType.Middleflip, options);
        }
    }

    private SGInterstitialAd getAd() {
        return ad;
    }

    private AdDisplayOptions getAdShowOptions() {
        return showOptions;
    }

    @Override
    protected void onInvalidate() {
        if (ad != null) {
            ad.cancelLoad();
        }
        // Drops the ad so it is not used after MoPub invalidates this adapter.
        ad = null;
    }

    /*
     * Abstract methods from CustomEventInterstitial
     */
    @Override
    protected void loadInterstitial(Context context, final CustomEventInterstitialListener customEventListener, Map<String,
            Object> localExtras, final Map<String, String> serverExtras) {
        // A missing or unknown value leaves adType unset; for example, "front" fails below with
        // ADAPTER_CONFIGURATION_ERROR.
        setupForAdType(serverExtras.get(KeyAdType));
        // no valid ad type? then fail
        if (adType == null) {
            customEventListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
        } else {
            AdNetworkClient client = ItemRegistry.getInstance().createClient(context, adType);
            // no valid client for ad? then fail
            if (client == null) {
                customEventListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            } else if (!(context instanceof Activity)) {
                customEventListener.onInterstitialFailed(MoPubErrorCode.UNSPECIFIED);
            } else {
                InterstitialAdSource adSource = new InterstitialAdSource(client);
                ad = new SGInterstitialAd((Activity) context);
                ad.setAdListener(new InterstitialListener() {
                    @Override
                    public void onReceiveAd(SGInterstitialAd ad) {
                        customEventListener.onInterstitialLoaded();
                    }

                    @Override
                    public void onFailedToReceiveAd(SGInterstitialAd ad, AdError error) {
                        // Only the ad-unavailable code maps to no fill; every other error becomes
                        // INTERNAL_ERROR.
                        boolean isNoFill = error.getErrorCode() == InterstitialErrorCode.ADVERTISEMENT_UNAVAILABLE;
                        customEventListener.onInterstitialFailed(isNoFill? MoPubErrorCode.NETWORK_NO_FILL : MoPubErrorCode.INTERNAL_ERROR);
                    }

                    @Override
                    public void onDismissScreen(SGInterstitialAd ad) {
                        customEventListener.onInterstitialDismissed();
                    }

                    @Override
                    public void onLeaveApplication(SGInterstitialAd ad) {
                        customEventListener.onLeaveApplication();
                    }

                    @Override
                    public void onPresentScreen(SGInterstitialAd ad) {
                        customEventListener.onInterstitialShown();
                    }
                });
                ad.loadAd(adSource);
            }
        }
    }

    @Override
    protected void showInterstitial() {
        // Uses the ad built in loadInterstitial with the options stored for its type.
        getAd().show(getAdShowOptions());
    }

    private void setupForAdType(String serverExtra) {
        // Only the exact strings "back" and "middle" are recognized; anything else, null included,
        // changes nothing.
        if ("back".equals(serverExtra)) {
            setupForAdType(InterstitialAdType.Backflip);
        } else if ("middle".equals(serverExtra)) {
            setupForAdType(InterstitialAdType.Middleflip);
        }
    }

    private void setupForAdType(InterstitialAdType adType) {
        // Type and options are set together so the display options always match the stored type.
        this.adType = adType;
        this.showOptions = showOptionsMap.get(adType);
    }
}
