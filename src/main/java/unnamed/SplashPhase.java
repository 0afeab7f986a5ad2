/*
 * Splash phases in time order; the scheduler compares their ordinals, so declaration order
 * matters.
 */
package unnamed;

enum SplashPhase {
    ShowSplashImage,
    CanPresentAd,
    ShouldStartMainActivityIfNoAdAvailable,
    ShouldStartMainActivityIfNoAdPresented,
    MainActivityStarted
}
