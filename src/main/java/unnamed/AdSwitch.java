package unnamed;

/**
 * Switches the SDK's ads on or off (false turns them off). Use
 * isAdEnabled() to check whether ads are shown.
 */
public interface AdSwitch {

    /**
     * @return whether ads are enabled
     */
    boolean isAdEnabled();

}
