// Stand-in for the Flurry ads SDK's FlurryAdSize (where an ad space shows); the SDK is not served.
package com.flurry.android;

public enum FlurryAdSize {
    BANNER_BOTTOM,
    FULLSCREEN
}
