/*
 * Factory for FullscreenAd; the implementations here return null when unconfigured.
 */
package unnamed;

public interface FullscreenAdSource {
    FullscreenAd createAd();
}
