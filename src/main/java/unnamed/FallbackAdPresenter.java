/*
 * Drives a splash ad from two sources and reports each step to the SplashActivityScheduler: a
 * FullscreenAd loaded on attach, and an ad cached under the placement key in BeadSupport's
 * optional cache. preferCachedAd decides which source showAd uses and which one skipAd tries
 * first. The done flag is set once any ad is presented or skipAd runs, and it stops the one-second
 * retries of a cached ad that failed to show. attachScheduler must run before the other methods,
 * because it supplies the scheduler and creates the Handler on the calling thread.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

public class FallbackAdPresenter implements FullscreenAdLoadListener, AdShowListener, SplashAdPresenter {
    boolean done;
    SplashActivityScheduler scheduler;
    private boolean preferCachedAd;
    private Activity activity;
    private Handler handler;

    private Completion onDone;
    private FullscreenAd sourceAd;
    private String placement;

    private FallbackAdPresenter() {
    }

    public FallbackAdPresenter(Activity activity, FullscreenAd sourceAd, String placement, boolean preferCachedAd, Completion onDone) {
        this.activity = activity;
        this.sourceAd = sourceAd;
        this.placement = placement;
        this.preferCachedAd = preferCachedAd;
        this.onDone = onDone;
    }

    @Override
    public void attachScheduler(SplashActivityScheduler scheduler) {
        this.scheduler = scheduler;
        this.handler = new Handler();

        // The ad counts as absent only when the source is missing or refused to load and nothing
        // is cached.
        boolean noAd = true;

        if (this.sourceAd != null && this.sourceAd.loadAd(this.activity, this)) {
            noAd = false;
        }

        if (this.hasCachedAd()) {
            noAd = false;
            // A preferred cached ad counts as prepared at once; the request is still reported
            // afterwards so the presentation timeout is armed. A preferred source reports on load.
            if (this.preferCachedAd) {
                scheduler.onAdProbablyPrepared();
            }
        }

        if (noAd) {
            scheduler.onAdAbsent();
        } else {
            scheduler.onAdRequested();
        }
    }

    private OptionalBeadCache getAdCache() {
        return BeadSupport.getOptionalCache();
    }

    private boolean hasCachedAd() {
        return this.getAdCache().getBeadByKey(placement) != null;
    }

    final boolean showCachedAd() {
        boolean showing = false;
        if (this.hasCachedAd() && this.scheduler != null) {
            // The runnable reports the cached ad's dismissal, because no FullscreenAd onClosed
            // arrives for it.
            showing = this.getAdCache().showByKeyWithCallback(placement, activity, new Runnable() {
                @Override
                public void run() {
                    scheduler.onAdDismissed();
                }
            });

            if (showing) {
                this.onPresentedCached();
            } else {
                this.scheduleRetry();
            }
        }

        return showing;
    }

    private boolean showSourceAd() {
        if (this.sourceAd != null && this.sourceAd.isReady() && this.sourceAd.showAd(this.activity, this)) {
            this.markDone();
            scheduler.onAdPresented();
            return true;
        }

        return false;
    }

    /**
     * When a preferred cached ad exists, prepared was already reported in attachScheduler, so it
     * is not reported again.
     */
    @Override
    public void onLoaded(FullscreenAd ad) {
        if (!this.preferCachedAd || !this.hasCachedAd()) {
            scheduler.onAdProbablyPrepared();
        }
    }

    /**
     * A failed source load is ignored while a cached ad can still be shown.
     */
    @Override
    public void onLoadFailed(FullscreenAd ad) {
        if (!this.hasCachedAd()) {
            scheduler.onAdAbsent();
        }
    }

    @Override
    public void showAd() {
        if (this.preferCachedAd) {
            this.showCachedAd();
        } else {
            this.showSourceAd();
        }
    }

    /**
     * Called when the scheduler forces presentation. The preferred source is tried first, then the
     * other, and absence is reported only when both fail. Because done is set first, a failed
     * cached show here schedules no retry.
     */
    @Override
    public void skipAd() {
        this.markDone();
        if (this.preferCachedAd) {
            if (!this.showCachedAd() && !this.showSourceAd()) {
                scheduler.onAdAbsent();
            }
        } else {
            if (!this.showSourceAd() && !this.showCachedAd()) {
                scheduler.onAdAbsent();
            }
        }
    }

    /**
     * Runs when the scheduler hands over to the main activity; the source ad is destroyed before
     * onDone runs.
     */
    @Override
    public void closeAd() {
        if (this.sourceAd != null) {
            this.sourceAd.destroy();
        }
        onDone.onComplete();
    }

    @Override
    public void onClosed(FullscreenAd ad) {
        scheduler.onAdDismissed();
    }

    @Override
    public void onLeftApplication(FullscreenAd ad) {
    }

    private void onPresentedCached() {
        this.markDone();
        scheduler.onAdPresented();
    }

    /**
     * Retries only the cached ad, every 1000 ms, until some ad is presented or skipAd has run. The
     * flag is checked again inside the runnable because it may have changed during the delay.
     */
    private void scheduleRetry() {
        if (!done) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!done) {
                        FallbackAdPresenter.this.showCachedAd();
                    }
                }
            }, 1000);
        }
    }

    private void markDone() {
        this.done = true;
    }
}
