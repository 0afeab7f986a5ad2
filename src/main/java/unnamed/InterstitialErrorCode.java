package unnamed;

/**
 * Represents errors that can occur while loading and showing ads.
 */
public enum InterstitialErrorCode
{
    ADVERTISEMENT_UNAVAILABLE,

    GENERIC_ERROR,

    /**
     * Used when loaded content lacks its image or click URL.
     */
    INTERNAL_ERROR,

	/**
	 * Used when the ad source yields no loader.
	 */
	INVALID_REQUEST,

	NETWORK_ERROR
}
