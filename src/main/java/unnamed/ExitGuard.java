/*
 * Singleton that holds up to two exit ads, a primary and a secondary, built from the sources given
 * to configure. On an exit request it shows the first ready one, or else a confirmation dialog.
 * configure must be called before loadAds and requestExit, since both use the stored activity and
 * sources. A shown ad's slot is emptied, and loadAds refills only empty slots, so a shown ad is
 * not offered again until loadAds fills its slot. The user's choice from an ad or from the dialog
 * is passed to an ExitGuardCallback.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

/**
 * Helper for applications that needs to show an ad when user try to exit the app.
 * 
 * @see ExitAd
 *
 */
public class ExitGuard {
    private static ExitGuard instance = new ExitGuard();
    
    ExitAd primaryAd;
    ExitAd secondaryAd;
    private Activity activity;
    private final String tag = "ExitGuard";
    
    private ExitAdSource primarySource;
    private ExitAdSource secondarySource;
    
    public boolean debug;
    
    /**
     * Used when requestExit gets null: Exit finishes the configured activity, and Cancel does
     * nothing.
     */
    private ExitGuardCallback defaultCallback = new ExitGuardCallback() {
        public void onExit() {
            getActivity().finish();
        }
        public void onCancel() {
        }
    };
    
    public static ExitGuard getInstance() {
        return instance;
    }
    
    private ExitGuard() {
    }
    
    public void configureWithBeadCache(Activity activity, String adUnitId, ExitBeadCache cache) {
        configureWithAdUnit(activity, adUnitId, new BeadExitAd(cache));
    }
    
    public void configureWithAdUnit(Activity activity, String adUnitId, BeadExitAd beadAd) {
        // The ad unit id feeds a fullscreen source that is wrapped as the primary exit ad source;
        // the bead ad becomes the secondary.
        ExitAdSource source = new FullscreenExitAdSource(new AdMobSource(adUnitId));
        configureWithBeadAd(activity, source, beadAd);
    }
    
    /**
     * The same bead ad instance is returned on every createAd call and serves as the secondary
     * ad.
     */
    public void configureWithBeadAd(Activity activity, ExitAdSource source, final BeadExitAd beadAd) {
        ExitAdSource exit = new ExitAdSource() {
            @Override
            public ExitAd createAd() {
                return beadAd;
            }
        };
        configure(activity, source, exit);
    }
    
    /**
     * Unlike configureWithBeadAd, each createAd call builds a new ManagerExitAd around the shared
     * manager.
     */
    public void configureWithManager(Activity activity, ExitAdSource source, final BeadAdManager manager) {
        ExitAdSource exit = new ExitAdSource() {
            @Override
            public ExitAd createAd() {
                return new ManagerExitAd(manager);
            }
        };
        configure(activity, source, exit);
    }
    
    public void configure(
            Activity activity,
            ExitAdSource primarySource, 
            ExitAdSource secondarySource) {
        this.activity = activity;
        this.primarySource = primarySource;
        this.secondarySource = secondarySource;
    }

    /**
     * Only empty slots are filled, so calling this again keeps ads that are still loading or
     * ready.
     */
    public void loadAds() {
        if (primaryAd == null) {
            primaryAd = loadAd(primarySource);
        }
        if (secondaryAd == null) {
            secondaryAd = loadAd(secondarySource);
        }
    }

    /**
     * Returns null when there is no source, the source makes no ad, or load returns false, which
     * leaves the slot empty for the next loadAds.
     */
    private ExitAd loadAd(ExitAdSource source) {
        if (source != null) {
            ExitAd ad = source.createAd();
            if (ad != null) {
                AdLoadListener listener = new AdLoadListener() {
                    @Override
                    public void onAdReceived(ExitAd ad) {
                        log("onReceiveAd: " + ad);
                    }
                    
                    // A failed ad frees whichever slot holds it, so the next loadAds replaces it.
                    @Override
                    public void onAdFailed(ExitAd ad) {
                        log("onFailedToReceiveAd: " + ad);
                        if (primaryAd == ad) {
                            primaryAd = null;
                        } else if (secondaryAd == ad) {
                            secondaryAd = null;
                        }
                    }
                };
                if (!ad.load(getActivity(), listener)) {
                    // load error
                    ad = null;
                }
            }
            return ad;
        }
        return null;
    }
    
    public void releaseAds() {
        destroyAd(primaryAd);
        primaryAd = null;
        destroyAd(secondaryAd);
        secondaryAd = null;
    }
    
    private void destroyAd(ExitAd ad) {
        if (ad != null) {
            ad.destroy();
        }
    }
    
    final Activity getActivity() {
        return this.activity;
    }
    
    /**
     * Tries the primary ad, then the secondary, then the dialog; the slot of an ad that was shown
     * is emptied.
     */
    public void requestExit(ExitGuardCallback callback) {
        if (callback == null) {
            requestExit(defaultCallback);
            return;
        }
        if (tryShowAd(primaryAd, callback)) {
            primaryAd = null;
        } else if (tryShowAd(secondaryAd, callback)) {
            secondaryAd = null;
        } else {
            promptExit(callback);
        }
    }

    private boolean tryShowAd(ExitAd ad, ExitGuardCallback callback) {
        log("present " + ad + " " + (ad == null ? "" : ad.isReady()));
        if (ad != null && ad.isReady()) {
            return ad.showWithExit(getActivity(), createExitListener(callback));
        } else {
            return false;
        }
    }

    /**
     * Maps the ad's reported choice onto the callback. Null is treated as Unknown, and Unknown
     * leads to the confirmation dialog so the user still decides.
     */
    private AdExitListener createExitListener(final ExitGuardCallback callback) {
        return new AdExitListener() {
            @Override
            public void onExitChoice(ExitAd ad, ExitChoice choice) {
                if (choice == null) {
                    choice = ExitChoice.Unknown;
                }
                switch (choice) {
                case Exit:
                    callback.onExit();
                    break;
                case Cancel:
                    callback.onCancel();
                    break;
                default:
                    promptExit(callback);
                    break;
                }
            }
        };
    }
    
    final void promptExit(final ExitGuardCallback callback) {
        showConfirmDialog(callback);
    }

    /**
     * The dialog cannot be dismissed without pressing a button. Cancel reloads ads before calling
     * onCancel, so the next exit request can show an ad again.
     */
    private void showConfirmDialog(final ExitGuardCallback callback) {
        new AlertDialog.Builder(getActivity())
        .setMessage(StringResourceIds.exitad_confirm_message)
        .setCancelable(false)
        .setPositiveButton(StringResourceIds.exitad_button_exit, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                callback.onExit();
            }
        })
        .setNegativeButton(StringResourceIds.exitad_button_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                loadAds();
                callback.onCancel();
            }
        })
        .show();
    }

    /**
     * Messages go to the debug log only when debug is set.
     */
    private void log(String message) {
        if (debug) {
            Log.d(tag, message);
        }
    }
}
