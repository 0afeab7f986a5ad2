/*
 * Tells whether the app is launching for the first time, and records a launch.
 */
package unnamed;

public interface LaunchRecorder {
    boolean isFirstLaunch();

    void markLaunched();
}
