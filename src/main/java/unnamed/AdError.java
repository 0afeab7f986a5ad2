package unnamed;

/**
 * Reason passed to onFailedToReceiveAd. The message may be empty, as for INVALID_REQUEST.
 */
public interface AdError {
    /**
     * @return A string which describes the error
     */
    public String getMessage();

    /**
     * @return An object representing the error.
     */
    public InterstitialErrorCode getErrorCode();
}
