/*
 * Plain holder of six string settings for one ad request, with an empty constructor and a copying
 * one.
 */
package unnamed;

/**
 * Parameters of a request to the vendor's ad server.
 */
public class AdRequestParams {
    public String clientId;
    public String platform;
    public String adUnitId;
    public String apiKey;
    public String siteId;
    public String spotId;

    public AdRequestParams() {
    }

    /**
     * Copies each field one by one; src must be non-null.
     */
    public AdRequestParams(AdRequestParams src) {
        clientId = src.clientId;
        platform = src.platform;
        adUnitId = src.adUnitId;
        apiKey = src.apiKey;
        siteId = src.siteId;
        spotId = src.spotId;
    }
}
