/*
 * Loading starts in attachScheduler with this presenter as the load listener, and the load and
 * close callbacks map one to one onto scheduler states. showAd presents only a ready ad and
 * otherwise waits. skipAd reports absence when the ad cannot be shown, which lets the scheduler
 * move on to the main activity. closeAd destroys the ad before handing control to the completion.
 */
package unnamed;

import android.app.Activity;

/**
 * Shows a single fullscreen ad and reports each step to the scheduler; a null ad counts as
 * absent.
 */
public class SimpleAdPresenter implements FullscreenAdLoadListener, AdShowListener, SplashAdPresenter {
    private Activity activity;

    private Completion onDone;
    private FullscreenAd ad;
    private SplashActivityScheduler scheduler;

    private SimpleAdPresenter() {
    }

    public SimpleAdPresenter(Activity activity, FullscreenAd ad, Completion onDone) {
        this.activity = activity;
        this.ad = ad;
        this.onDone = onDone;
    }

    @Override
    public void attachScheduler(SplashActivityScheduler scheduler) {
        this.scheduler = scheduler;

        if (this.ad != null && this.ad.loadAd(this.activity, this)) {
            scheduler.onAdRequested();
        } else {
            scheduler.onAdAbsent();
        }
    }

    @Override
    public void onLoaded(FullscreenAd ad) {
        this.scheduler.onAdProbablyPrepared();
    }

    @Override
    public void onLoadFailed(FullscreenAd ad) {
        this.scheduler.onAdAbsent();
    }

    @Override
    public void showAd() {
        if (this.ad.isReady() && this.ad.showAd(this.activity, this)) {
            scheduler.onAdPresented();
        }
    }

    /**
     * Called once the scheduler stops waiting: an ad that is not ready or refuses to show is
     * reported as absent.
     */
    @Override
    public void skipAd() {
        if (!this.ad.isReady() || !this.ad.showAd(this.activity, this)) {
            scheduler.onAdAbsent();
        } else {
            scheduler.onAdPresented();
        }
    }

    @Override
    public void closeAd() {
        if (this.ad != null) {
            this.ad.destroy();
        }
        this.onDone.onComplete();
    }

    @Override
    public void onClosed(FullscreenAd ad) {
        this.scheduler.onAdDismissed();
    }

    @Override
    public void onLeftApplication(FullscreenAd ad) {
    }
}
