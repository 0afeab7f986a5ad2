// Stand-in for the InMobi SDK's network Response: the outcome of a request, null error on success.
package com.inmobi.commons.network;

public class Response {
    private final ErrorCode errorCode;

    public Response(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
