/*
 * Callbacks a FullscreenAd makes while shown, each passing that ad.
 */
package unnamed;

public interface AdShowListener {
    void onClosed(FullscreenAd ad);

    void onLeftApplication(FullscreenAd ad);
}
