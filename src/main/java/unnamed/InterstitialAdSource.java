/*
 * Creates ad loaders that all share one AdNetworkClient, and offers static factories that build
 * that client for an ad type. create(Context, type) starts from the shared default params and
 * fills a missing api key from AdSettings. The three-argument create then replaces any
 * still-missing key with an empty string and picks the client by type. Loaders reach the client
 * through the package-visible field.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

public class InterstitialAdSource implements AdLoaderFactory {

    public static final Uri BACKFLIP_URL = AdUrls.BACKFLIP_URL;
    public static final Uri MIDDLEFLIP_URL = Uri.parse("http://adserver.example/mfad/v1/get");

    // dependencies

    private static AdRequestParams defaultParams = new AdRequestParams();

    AdNetworkClient client;

    @SuppressWarnings("UnusedDeclaration")
    private InterstitialAdSource() {

    }

    public InterstitialAdSource(AdNetworkClient client) {
        this.client = client;
    }

    @Override
    public AdLoader createLoader() {
        return new AdLoaderImpl(this);
    }

    public static InterstitialAdSource create(Context context, InterstitialAdType adType) {
        // patch default params
        AdRequestParams params = getDefaultParams();
        if (params.apiKey == null) {
            String apiKey = AdSettings.getInstance().getApiKey();
            if (!TextUtils.isEmpty(apiKey)) {
                // Copies the params before setting the key, so the shared defaults keep their null
                // key.
                params = new AdRequestParams(params);
                params.apiKey = apiKey;
            }
        }

        return create(adType, new AdNetworkClientFactory(context), params);
    }

    public static InterstitialAdSource create(InterstitialAdType adType, AdNetworkClientFactory factory, AdRequestParams params) {
        if (params.apiKey == null) {
            // Copies again rather than editing the caller's params object.
            params = new AdRequestParams(params);
            params.apiKey = "";
        }

        AdNetworkClient client = null;
        // Backflip uses the factory's own default endpoint, while Middleflip passes its Uri. An
        // unmatched type leaves the client null, so the method returns null.
        switch (adType) {
            case Backflip:
                client = factory.createClient(params);
                break;
            case Middleflip:
                client = factory.createClient(MIDDLEFLIP_URL, params);
                break;
        }
        return (client != null) ? new InterstitialAdSource(client) : null;
    }

    public static AdRequestParams getDefaultParams() {
        return defaultParams;
    }

    /**
     * Replaces the defaults object read by later create(Context, type) calls; the object is stored
     * as given.
     */
    public static void setDefaultParams(AdRequestParams defaultParams) {
        InterstitialAdSource.defaultParams = defaultParams;
    }
}
