// Stand-in for the InMobi SDK's NetworkEventType (kinds of logged ad metrics); the SDK is not served.
package com.inmobi.monetization.internal.configs;

public enum NetworkEventType {
    CONNECT_ERROR,
    RENDER_TIMEOUT
}
