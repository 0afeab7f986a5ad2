package unnamed;

/**
 * Ad type enumeration.
 */
public enum InterstitialAdType {
    /**
     * Indicates fullscreen-showing ads.
     */
    Backflip,

    /**
     * Indicates lightbox ads shown over the screen. The display area is adjusted to the ad image.
     */
    Middleflip
}
