/*
 * A presenter driven by the scheduler, which it receives through attachScheduler.
 */
package unnamed;

public interface SplashAdPresenter extends PresentationCallbacks {
    void attachScheduler(SplashActivityScheduler scheduler);
}
