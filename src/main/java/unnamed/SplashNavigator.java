/*
 * Connects an ad or an ad source to the splash activity's scheduler, obtained from getTimer,
 * through a SimpleAdPresenter. The completion either starts a given activity class through
 * startActivityClass or is supplied by the caller. It runs when the scheduler closes the ad.
 */
package unnamed;

import android.app.Activity;

import com.velvanor.android.app.splash.BaseSplashActivity;

public class SplashNavigator {
    final BaseSplashActivity activity;

    public SplashNavigator(BaseSplashActivity activity) {
        this.activity = activity;
    }

    final BaseSplashActivity getActivity() {
        return this.activity;
    }

    private Completion createLauncher(final Class<? extends Activity> activityClass) {
        return new Completion() {
            @Override
            public void onComplete() {
                getActivity().startActivityClass(activityClass);
            }
        };
    }

    public void launchProviderAd(FullscreenAdSource source, Class<? extends Activity> activityClass) {
        this.launchProviderAdWithCallback(source, createLauncher(activityClass));
    }

    /**
     * createAd may return null, which the presenter reports as absent.
     */
    public void launchProviderAdWithCallback(FullscreenAdSource source, Completion onDone) {
        this.launchAdWithCallback(source.createAd(), onDone);
    }

    public void launchAd(FullscreenAd ad, Class<? extends Activity> activityClass) {
        this.launchAdWithCallback(ad, createLauncher(activityClass));
    }

    public void launchAdWithCallback(FullscreenAd ad, Completion onDone) {
        SimpleAdPresenter presenter = new SimpleAdPresenter(this.getActivity(), ad, onDone);
        this.attachScheduler(presenter);
    }

    /**
     * The presenter is registered before it is attached, so the scheduler's first state check can
     * call showAd or skipAd before the presenter has requested its ad. A second call with a
     * different presenter throws.
     */
    public void attachScheduler(SplashAdPresenter presenter) {
        this.activity.getTimer().setAdPresenter(presenter);
        presenter.attachScheduler(this.getActivity().getTimer());
    }
}
