package unnamed;

/**
 * Outcome of the home-icon step of a splash: go on with the ad flow (ready), go on without it
 * (skip) or leave the splash (leave).
 */
public interface SplashFlowListener {
    void onLeave();

    void onReady();

    void onSkip();
}
