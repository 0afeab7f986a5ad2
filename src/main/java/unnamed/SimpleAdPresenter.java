package unnamed;

import android.app.Activity;

/**
 * Shows a single fullscreen ad and reports each step to the scheduler; a null source counts as
 * absent.
 */
public class SimpleAdPresenter implements FullscreenAdLoadListener, AdShowListener, SplashAdPresenter {
    private Activity activity;

    private Completion onDone;
    private FullscreenAd adSource;
    private SplashActivityScheduler scheduler;

    private SimpleAdPresenter() {
    }

    public SimpleAdPresenter(Activity activity, FullscreenAd adSource, Completion onDone) {
        this.activity = activity;
        this.adSource = adSource;
        this.onDone = onDone;
    }

    @Override
    public void attachScheduler(SplashActivityScheduler scheduler) {
        this.scheduler = scheduler;

        if (this.adSource != null && this.adSource.loadAd(this.activity, this)) {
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
        // Does nothing when the ad is not ready; the scheduler calls again on the next state
        // change.
        if (this.adSource.isReady() && this.adSource.showAd(this.activity, this)) {
            scheduler.onAdPresented();
        }
    }

    @Override
    public void skipAd() {
        // Forced attempt: reporting absent on failure lets the scheduler start the main activity.
        if (!this.adSource.isReady() || !this.adSource.showAd(this.activity, this)) {
            scheduler.onAdAbsent();
        } else {
            scheduler.onAdPresented();
        }
    }

    @Override
    public void closeAd() {
        if (this.adSource != null) {
            this.adSource.destroy();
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
