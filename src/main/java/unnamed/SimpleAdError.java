/*
 * Holds an error code and a message given at construction and returns them unchanged. It is used
 * for load failures and for rejected ad content.
 */
package unnamed;

public class SimpleAdError implements AdError {

    private InterstitialErrorCode errorCode;
    private String message;

    private SimpleAdError() {
        // not used
    }

    public SimpleAdError(InterstitialErrorCode errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public InterstitialErrorCode getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
