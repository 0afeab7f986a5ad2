package unnamed;

/**
 * Fields are set once in the constructor and may hold null.
 */
public class SimpleAdError implements AdError {

    private ErrorCode2 errorCode;
    private String message;

    private SimpleAdError() {
        // not used
    }

    public SimpleAdError(ErrorCode2 errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public ErrorCode2 getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
