package unnamed;

/**
 * Events of a {@link DialogAdSource}.
 */
public interface DialogAdListener {

    /**
     * An ad arrived.
     *
     * @return true to let the source show it at once, false if the listener shows it itself
     *         (createDialog, then onShown)
     */
    boolean shouldShowAd(DialogAdSource source, DialogAd ad);

    /**
     * The shown ad was left without the close button (back, outside tap, or the ad was opened).
     */
    void onAdCancelled(DialogAdSource source, DialogAd ad);

    /**
     * The shown ad was closed with its close button.
     */
    void onAdClosed(DialogAdSource source, DialogAd ad);
}
