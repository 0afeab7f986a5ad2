package unnamed;

/**
 * Types of ad units.
 */
public enum AdType {

    /**
     * App-Evaluation dialog.
     */
    AppEvaluation,

    /**
     * Traditional interstitial ad.
     */
    InterstitialAd,

    /**
     * Custom ad (defined by host app).
     */
    ApplicationCustom

}
