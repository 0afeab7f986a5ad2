package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

/**
 * AdController supporting an eval dialog, a middleflip interstitial, and custom ads.
 *
 * An ad is requested with loadAd() and shown with showAdIfReady().
 *
 * When using one ad and the unit is ready, it has to be closed by the calling
 * unit or by this unit when releaseAd() is called.
 */
public class MiddleAdController {

    /**
     * Key in the "appevaluation" preferences. It is set to true when the user presses the never
     * button.
     */
    private static final String DISABLED_KEY = "disabled";

    AdHost host;

    private FullscreenAdSource unitProvider;
    AdSlot currentAd;

    private EvaluationDialogConfig evaluationConfig;

    private ConfigurableAdHost typedHost;

    /**
     * A single listener is passed to every shown slot. It does nothing when host is null.
     */
    private AdEventListener adCallback = new AdEventListener() {
        public void onDismissed() {
            if (host != null) {
                host.onDismiss();
            }
        }
    };

    /**
     * Created on first need by the default provider and then reused, so one FlurryFullscreenAdSource serves
     * all later ads of this controller.
     */
    FlurryFullscreenAdSource ownedUnitProvider;

    private MiddleAdController() {
    }

    /**
     * Create an ad controller instance.
     *
     * @param host the hosting owner
     */
    public MiddleAdController(AdHost host) {
        setup(createUnitProvider(), host);
    }

    /**
     * Create an ad controller instance using the given ad unit id.
     *
     * @param unitId the ad unit id
     * @param host the hosting owner
     */
    public MiddleAdController(String unitId, AdHost host) {
        setup(new AdMobSource(unitId), host);
    }

    /**
     * Create an ad controller instance.
     *
     * @param unitProvider the provider to instantiate display units
     * @param host the hosting owner
     */
    public MiddleAdController(FullscreenAdSource unitProvider, AdHost host) {
        setup(unitProvider, host);
    }

    /**
     * The default provider tries, in order, an AdMob unit id string resource, a MoPub unit id
     * resource, and then the owned source for the midl space name. It returns null when all of
     * these are missing or empty.
     */
    private FullscreenAdSource createUnitProvider() {
        return new FullscreenAdSource() {
            public FullscreenAd createAd() {
                FullscreenAd unit = null;

                // The activity is read on each createAd call, not at construction, so the host
                // must have an activity by then.
                String unitId = StringResources.getStringOrDefault(getActivity(),
                        "admob_interstitial_unit_id_midl", null);
                if (!TextUtils.isEmpty(unitId)) {
                    unit = new AdMobInterstitial(unitId);
                }
                else {
                    unitId = StringResources.getStringOrDefault(getActivity(),
                            "mopub_interstitial_unit_id_midl", null);
                    if (!TextUtils.isEmpty(unitId)) {
                        unit = new MoPubAdSource(unitId).createAd();
                    }
                    else if (ownedUnitProvider != null) { // reuse
                        unit = ownedUnitProvider.createAd();
                    }
                    else {
                        // fall back to an owned ad source for the space name
                        String spaceName = AdSpaceNames.midlSpaceName(getActivity());
                        if (!TextUtils.isEmpty(spaceName)) {
                            ownedUnitProvider = new FlurryFullscreenAdSource(spaceName);
                            unit = ownedUnitProvider.createAd();
                        }
                    }
                }

                return unit;
            }
        };
    }

    /**
     * @return the hosting activity
     */
    public Activity getActivity() {
        return host.getActivity();
    }

    /**
     * @return the unit provider
     */
    public FullscreenAdSource getUnitProvider() {
        return unitProvider;
    }


    /**
     * @return the evaluation dialog configuration based on the host context
     */
    public EvaluationDialogConfig getEvaluationConfig() {
        // Built from resources on first access and then cached. setEvaluationConfig may replace
        // it, including with DEFAULT.
        if (evaluationConfig == null) {
            evaluationConfig = EvaluationDialogConfig.create(getActivity());
        }
        return evaluationConfig;
    }

    /**
     * @param config the evaluation configuration
     */
    public void setEvaluationConfig(EvaluationDialogConfig config) {
        this.evaluationConfig = config;
    }

    /**
     * @return the preferences for ads
     */
    public SharedPreferences getPreferences() {
        return getActivity().getSharedPreferences("appevaluation", Context.MODE_PRIVATE);
    }

    /**
     * @return true if the app-evaluation dialog is disabled by the user
     */
    public boolean isDisabled() {
        return getPreferences().getBoolean(DISABLED_KEY, false);
    }

    /**
     * @param disabled whether the user has disabled the app-evaluation dialog
     */
    public boolean setDisabled(boolean disabled) {
        // commit() writes synchronously and returns whether the write succeeded.
        return getPreferences().edit().putBoolean(DISABLED_KEY, disabled).commit();
    }

    /**
     * Creates a new ad if there is none or the current one has expired.
     */
    public void loadAd() {
        // Reloads only when there is no slot, or when the slot holds an ad that is no longer ready
        // (a CachedAd stops being ready after an hour). An empty slot that is still loading is
        // kept.
        if (currentAd == null || (!currentAd.isEmpty() && !currentAd.isReady())) {
            currentAd = null;

            // A ConfigurableAdHost may fix the type. A null type from it means the type is chosen
            // below.
            AdType adType = (typedHost != null) ? typedHost.getAdType() : null;

            if (adType == null) {
                // When the evaluation dialog is eligible, it and the interstitial are each picked
                // with probability one half. Otherwise the interstitial is always used.
                if (!shouldShowEvaluation() || (Math.random() < .5)) {
                    adType = AdType.InterstitialAd;
                }
                else {
                    adType = AdType.AppEvaluation;
                }
            }

            assert adType != null;

            AdSlot ad = null;
            switch (adType) {
                case InterstitialAd:
                    ad = createInterstitialAd();
                    break;
                case AppEvaluation:
                    ad = createEvaluationDialogAd();
                    break;
                case ApplicationCustom:
                    // ApplicationCustom can only come from typedHost.getAdType(), so typedHost is
                    // non-null here.
                    ad = typedHost.createAd();
                    break;
            }
            // May be null when no source produced an ad. The next loadAd call then tries again.
            currentAd = ad;
        }
    }

    /**
     * @return true if we prefer showing the evaluation dialog
     */
    public boolean shouldShowEvaluation() {
        // DEFAULT is compared by identity, and a config from EvaluationDialogConfig.create() is
        // never that instance.
        return !isDisabled() && getEvaluationConfig() != EvaluationDialogConfig.DEFAULT;
    }

    /**
     * Releases any loaded ad.
     */
    public void releaseAd() {
        if (currentAd != null) {
            currentAd.close();
        }
        currentAd = null;
    }

    /**
     * Shows an ad if it is ready.
     *
     * @return true if there is an ad and it is ready
     */
    public boolean showAdIfReady() {
        boolean ready;
        if (currentAd != null && currentAd.isReady()) {
            // The slot is dropped after showing, so each loaded ad is shown at most once.
            currentAd.show(adCallback);
            currentAd = null;
            ready = true;
        }
        else {
            ready = false;
        }
        return ready;
    }

    private CachedAd createMiddleflipAd() {
        InterstitialAdSource source = InterstitialAdSource.create(getActivity(), InterstitialAdType.Middleflip);
        CachedAd cached;
        if (source == null) {
            Log.d("Middleflip", "newAdRequest() returned null");
            cached = null;
        }
        else {
            // The slot stays empty until onReceiveAd refreshes it with a show action.
            final CachedAd cachedAd = cached = CachedAd.create();
            final SGInterstitialAd interstitial = new SGInterstitialAd(getActivity());
            interstitial.setAdListener(new InterstitialListener() {

                @Override
                public void onReceiveAd(final SGInterstitialAd loadedAd) {
                    cachedAd.refreshWith(new Runnable() {
                        public void run() {
                            DisplayOptionsRegistry.applyOptions(InterstitialAdType.Middleflip, loadedAd);
                        }
                    });
                }

                @Override
                public void onFailedToReceiveAd(SGInterstitialAd ad, AdError error) {
                    // Clears the current slot only if it is still this request, so a late failure
                    // cannot discard a newer ad.
                    if (currentAd == cachedAd) {
                        currentAd = null;
                    }
                    Log.d("Middleflip", "unable to retrieve: " + error.getMessage());
                }

                @Override
                public void onDismissScreen(SGInterstitialAd ad) {
                    host.onDismiss();
                }

                @Override
                public void onPresentScreen(SGInterstitialAd ad) {
                    // not used
                }

                @Override
                public void onLeaveApplication(SGInterstitialAd ad) {
                    host.onDismiss();
                }

            });
            interstitial.loadAd(source);
            // The close action cancels the load, so releaseAd() stops a request that is still
            // pending.
            cached.setCloseAction(new Runnable() {
                public void run() {
                    interstitial.cancelLoad();
                }
            });
        }
        return cached;
    }

    private CachedAd createAdFromUnit(final FullscreenAd unit) {
        final CachedAd cachedAd = CachedAd.create();
        CachedAd result;
        // A false return means the load did not start. Null is then returned, so
        // createInterstitialAd falls back to the middleflip ad.
        if (!unit.loadAd(getActivity(), new FullscreenAdLoadListener() {

            @Override
            public void onLoaded(final FullscreenAd loaded) {
                cachedAd.refreshWith(new Runnable() {
                    public void run() {
                        // Showing the unit waits until the slot itself is shown.
                        showUnit(loaded);
                    }
                });
            }

            @Override
            public void onLoadFailed(FullscreenAd ad) {
                if (currentAd == cachedAd) {
                    currentAd = null;
                    Log.d("Middleflip", "unable to retrieve interstitial");
                }
            }
        })) {
            result = null;
        }
        else {
            cachedAd.setCloseAction(new Runnable() {
                public void run() {
                    unit.destroy();
                }
            });
            result = cachedAd;
        }
        return result;
    }

    final void showUnit(FullscreenAd unit) {
        if (!unit.showAd(getActivity(), new AdShowListener() {
            @Override
            public void onClosed(FullscreenAd ad) {
                host.onDismiss();
            }

            @Override
            public void onLeftApplication(FullscreenAd ad) {
            }
        })) {
            // If the unit refuses to show, the host is still told it was dismissed, so its flow
            // continues.
            host.onDismiss();
        }
    }

    /**
     * The unit provider comes first, and the middleflip source is used only when no unit ad was
     * created.
     */
    private AdSlot createInterstitialAd() {
        AdSlot ad = createUnitAd();
        if (ad == null) {
            ad = createMiddleflipAd();
        }
        return ad;
    }

    private CachedAd createUnitAd() {
        CachedAd cached = null;
        FullscreenAd unit = (unitProvider != null) ? unitProvider.createAd() : null;

        if (unit != null) {
            cached = createAdFromUnit(unit);
        }

        return cached;
    }

    private CachedAd createEvaluationDialogAd() {
        final EvaluationDialogConfig config = getEvaluationConfig();

        // The dialog cannot be cancelled, so only the three buttons close it, and each of them
        // calls host.onDismiss().
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setMessage(config.message)
                .setPositiveButton(config.evalLabel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        host.onEvaluate();
                        host.onDismiss();
                    }
                })
                .setNegativeButton(config.neverLabel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        setDisabled(true);
                        host.onDismiss();
                    }
                })
                .setNeutralButton(config.laterLabel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        host.onDismiss();
                    }
                })
                .create();

        // Marked loaded at once. The disabled check runs again at show time in case the user
        // disabled the dialog after loading; the host is then told it was dismissed.
        return CachedAd.createLoaded(new Runnable() {
            public void run() {
                if (!isDisabled()) {
                    dialog.show();
                }
                else {
                    host.onDismiss();
                }
            }
        });
    }

    private void setup(FullscreenAdSource unitProvider, AdHost host) {
        this.unitProvider = unitProvider;
        this.host = host;
        // typedHost stays null for plain hosts, so they get neither a fixed ad type nor custom
        // ads.
        if (host instanceof ConfigurableAdHost) {
            typedHost = (ConfigurableAdHost)host;
        }
    }

}
