// Stand-in for the InMobi SDK's network ErrorCode; the SDK is not served.
package com.inmobi.commons.network;

public enum ErrorCode {
    NETWORK_ERROR
}
