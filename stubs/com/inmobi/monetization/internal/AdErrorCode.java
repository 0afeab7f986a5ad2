// Stand-in for the InMobi SDK's AdErrorCode (why an ad request failed); the SDK is not served.
package com.inmobi.monetization.internal;

public enum AdErrorCode {
    NETWORK_ERROR,
    AD_RENDERING_TIMEOUT
}
