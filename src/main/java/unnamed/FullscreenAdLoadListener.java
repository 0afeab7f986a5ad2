/*
 * Result callbacks for FullscreenAd.loadAd, naming the ad that finished.
 */
package unnamed;

public interface FullscreenAdLoadListener {
    void onLoaded(FullscreenAd ad);

    void onLoadFailed(FullscreenAd ad);
}
