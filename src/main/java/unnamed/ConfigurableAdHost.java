package unnamed;

/**
 * An ad host allowing for static configurations.
 */
public interface ConfigurableAdHost extends AdHost {

    /**
     * @return the static ad type (or null if dynamic)
     */
    AdType getAdType();

    /**
     * Creates the actual ad unit.
     *
     * @return the ad unit or null if not ready
     */
    AdSlot createAd();

}
