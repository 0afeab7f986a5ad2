/*
 * Builds an AdNetworkClient from per-item settings. It copies the site id, api key and spot id
 * into fresh request params, then picks the server Uri by ad type.
 */
package unnamed;

import android.content.Context;

class DefaultAdClientFactory implements AdClientFactory {

    @Override
    public AdNetworkClient createClient(Context context, InterstitialAdType adType, AdItemSettings config) {
        AdRequestParams params = new AdRequestParams();
        params.siteId = config.siteId;
        params.apiKey = config.apiKey;
        params.spotId = config.spotId;

        AdNetworkClientFactory clientFactory = new AdNetworkClientFactory(context);
        AdNetworkClient client = null;
        // A type not matched here leaves the client null and returns null; the two enum values
        // shown are both handled.
        switch (adType) {
            case Backflip:
                client = clientFactory.createClient(InterstitialAdSource.BACKFLIP_URL, params);
                break;
            case Middleflip:
                client = clientFactory.createClient(InterstitialAdSource.MIDDLEFLIP_URL, params);
                break;
        }
        return client;
    }
}
