/*
 * Presenter for when no ad is wanted: it reports absence as soon as it is attached, and again when
 * asked to force an ad. It runs the completion when the scheduler closes.
 */
package unnamed;

public class NoAdPresenter implements SplashAdPresenter {
    private SplashActivityScheduler scheduler;
    private Completion onDone;

    private NoAdPresenter() {
    }

    public NoAdPresenter(Completion onDone) {
        this.onDone = onDone;
    }

    @Override
    public void showAd() {
    }

    @Override
    public void skipAd() {
        scheduler.onAdAbsent();
    }

    @Override
    public void closeAd() {
        onDone.onComplete();
    }

    @Override
    public void attachScheduler(SplashActivityScheduler scheduler) {
        this.scheduler = scheduler;
        this.scheduler.onAdAbsent();
    }
}
