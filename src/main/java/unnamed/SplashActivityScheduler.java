/*
 * Decides when the splash screen shows its interstitial and when it hands over to the main
 * activity, using two inputs: a phase advanced by timers and an ad state reported by the
 * presenter. start posts the timers that move the phase to CanPresentAd and then to
 * ShouldStartMainActivityIfNoAdAvailable. A reported request posts the timer for
 * ShouldStartMainActivityIfNoAdPresented. Each phase change and each report other than a request
 * reruns updateState, which calls closeAd, skipAd or showAd on the single presenter. start must
 * run before any presenter reports a request, because the Handler is created there.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

public class SplashActivityScheduler implements AdStateListener {

    private static final String TAG = "SplashActivityScheduler";

    private Handler handler;
    private int canPresentDelay;
    private int noAdDelay;
    private int mainActivityTimeout;
    private SplashPhase phase = SplashPhase.ShowSplashImage;
    private SplashAdState adState = SplashAdState.Unknown;
    private SplashAdPresenter adPresenter;

    public SplashActivityScheduler(int canPresentDelay, int noAdDelay, int mainActivityTimeout) {
        this.canPresentDelay = canPresentDelay;
        this.noAdDelay = noAdDelay;
        this.mainActivityTimeout = mainActivityTimeout;
    }

    /**
     * The phase only moves forward in declared order. An older or equal phase leaves it unchanged
     * but still rechecks the state.
     */
    protected void advancePhase(SplashPhase newPhase) {
        if (this.phase.ordinal() >= newPhase.ordinal()) {
            this.updateState();
        } else {
            Log.d(TAG, "onNewPhase " + newPhase);
            this.phase = newPhase;
            this.updateState();
        }
    }

    @Override
    public void onAdAbsent() {
        this.adState = SplashAdState.Absent;
        this.updateState();
    }

    /**
     * The timeout counts from the request, not from start, and no check runs here; the next report
     * or phase change triggers it. With the defaults, a request at 300 ms forces presentation at
     * 5300 ms.
     */
    @Override
    public void onAdRequested() {
        this.handler.postDelayed(this.noAdPresentedTask, this.mainActivityTimeout);
        this.adState = SplashAdState.Requested;
    }

    @Override
    public void onAdProbablyPrepared() {
        this.adState = SplashAdState.ProbablyPrepared;
        this.updateState();
    }

    @Override
    public void onAdPresented() {
        this.adState = SplashAdState.Presented;
        this.updateState();
    }

    @Override
    public void onAdDismissed() {
        this.adState = SplashAdState.Dismissed;
        this.updateState();
    }

    /**
     * Checks run in priority order, and at most one action is taken per call. After
     * MainActivityStarted, every later report or timer is ignored. With the defaults, a request at
     * 0 ms and a load at 400 ms do nothing until the phase reaches CanPresentAd at 1000 ms, when
     * showAd runs. An Absent report at 500 ms waits until 2000 ms, when closeAd runs.
     */
    private void updateState() {
        Log.d(TAG, "check " + this.phase + " " + this.adState);
        if (this.phase != SplashPhase.MainActivityStarted) {
            if (this.canStartMainActivity() && this.adPresenter != null) {
                Log.d(TAG, "startMainActivity");
                this.phase = SplashPhase.MainActivityStarted;
                this.adPresenter.closeAd();

            } else if (this.canPresentInterstitialNow() && this.adPresenter != null) {
                Log.d(TAG, "presentInterstitialAdRightNow");
                this.adPresenter.skipAd();

            } else if (this.canPresentIfAvailable() && this.adPresenter != null) {
                Log.d(TAG, "presentInterstitialAdIfAvailable");
                this.adPresenter.showAd();
            }
        }
    }

    /**
     * Dismissed always allows the handover. Absent allows it only once the no-ad or
     * no-presentation deadline phase is reached.
     */
    private boolean canStartMainActivity() {
        boolean result = false;
        switch (this.adState) {
            case Dismissed:
                result = true;
                break;

            case Absent:
                if (this.phase == SplashPhase.ShouldStartMainActivityIfNoAdAvailable || this.phase == SplashPhase.ShouldStartMainActivityIfNoAdPresented) {
                    result = true;
                }
                break;
        }
        return result;
    }

    /**
     * Forcing applies only to the Unknown, Requested and ProbablyPrepared states, and only after
     * the presentation timeout phase.
     */
    private boolean canPresentInterstitialNow() {
        boolean result = false;

        switch (this.adState) {
            case Dismissed:
            case Presented:
            case Absent:
                // do nothing
                break;

            default:
                if (this.phase == SplashPhase.ShouldStartMainActivityIfNoAdPresented) {
                    result = true;
                }
                break;
        }
        return result;
    }

    /**
     * From CanPresentAd on, asks for an ad while nothing has been shown, dismissed or found
     * absent. showAd is also called in the Requested and Unknown states, so presenters have to
     * cope with an ad that is not ready.
     */
    private boolean canPresentIfAvailable() {
        boolean result = false;
        switch (this.adState) {
            case Dismissed:
            case Presented:
            case Absent:
                // do nothing
                break;

            default:
                if (this.phase != SplashPhase.ShowSplashImage) {
                    result = true;
                }
                break;
        }
        return result;
    }

    private Runnable canPresentTask = new Runnable() {
        @Override
        public void run() {
            advancePhase(SplashPhase.CanPresentAd);
        }
    };

    private Runnable noAdTask = new Runnable() {
        @Override
        public void run() {
            advancePhase(SplashPhase.ShouldStartMainActivityIfNoAdAvailable);
        }
    };

    private Runnable noAdPresentedTask = new Runnable() {
        @Override
        public void run() {

            advancePhase(SplashPhase.ShouldStartMainActivityIfNoAdPresented);
        }
    };

    /**
     * Defaults: 1000 ms before an ad may be shown, 2000 ms before an absent ad ends the splash,
     * and 5000 ms after a request before presentation is forced.
     */
    public SplashActivityScheduler() {
        this(1000, 2000, 5000);
    }

    public void start() {
        this.handler = new Handler();
        this.handler.postDelayed(this.canPresentTask, canPresentDelay);
        this.handler.postDelayed(noAdTask, noAdDelay);
    }

    /**
     * A presenter is set only once: setting the same one again does nothing, and setting another
     * one throws. The first assignment rechecks at once, because the timers may already have
     * advanced the phase.
     */
    public void setAdPresenter(SplashAdPresenter presenter) {
        if (this.adPresenter != null) {
            if (this.adPresenter != presenter) {
                throw new IllegalStateException("adPresenter cannot be modified once assigned");
            }
        } else {
            this.adPresenter = presenter;
            this.updateState();
        }
    }
}
