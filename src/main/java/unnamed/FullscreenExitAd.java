/*
 * Adapts a FullscreenAd to the ExitAd interface by forwarding load, readiness, show and destroy.
 * It translates the wrapped ad's callbacks into exit callbacks that name this wrapper.
 */
package unnamed;

import android.app.Activity;

/**
 * Wraps a {@link FullscreenAd} as an {@link ExitAd}.
 * 
 * @see ExitGuard
 * @see FullscreenAd
 *
 */
public class FullscreenExitAd implements ExitAd {

    FullscreenAd ad;
    
    public FullscreenExitAd(FullscreenAd ad) {
        super();
        this.ad = ad;
    }

    @Override
    public boolean load(Activity activity, final AdLoadListener listener) {
        return ad.loadAd(activity, new FullscreenAdLoadListener() {
            @Override
            public void onLoaded(FullscreenAd ad) {
                listener.onAdReceived(FullscreenExitAd.this);
            }
            @Override
            public void onLoadFailed(FullscreenAd ad) {
                listener.onAdFailed(FullscreenExitAd.this);
            }
        });
    }

    @Override
    public boolean isReady() {
        return ad.isReady();
    }

    @Override
    public boolean showWithExit(Activity activity, final AdExitListener listener) {
        // Leaving the application reports nothing, so no exit choice is sent for it.
        return ad.showAd(activity, new AdShowListener() {
            @Override
            public void onLeftApplication(FullscreenAd ad) {
                // do nothing
            }
            // A fullscreen ad gives no exit decision, so closing reports Unknown, on which
            // ExitGuard shows its confirmation dialog.
            @Override
            public void onClosed(FullscreenAd ad) {
                listener.onExitChoice(FullscreenExitAd.this, ExitChoice.Unknown);
            }
        });
    }

    /**
     * The wrapped ad is dropped after it is destroyed, so a second destroy does nothing.
     */
    @Override
    public void destroy() {
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }
}
