// Stand-in for Google Mobile Ads' AdRequest (targeting of an ad load); the SDK is not served.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
