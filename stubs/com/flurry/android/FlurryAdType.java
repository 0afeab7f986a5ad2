// Stand-in for the Flurry ads SDK's FlurryAdType (kind of ad about to be shown); the SDK is not served.
package com.flurry.android;

public enum FlurryAdType {
    BANNER,
    TAKEOVER
}
