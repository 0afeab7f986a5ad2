// Stand-in for the InMobi SDK's network Response: the outcome of a request, null error on success
// (nothing in the project reads it).
package com.inmobi.commons.network;

public class Response {
    public Response(ErrorCode errorCode) {
    }
}
