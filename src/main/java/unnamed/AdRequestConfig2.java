package unnamed;

/**
 * Settings of one ad type in ItemRegistry.
 */
public class AdRequestConfig2 {
    public String title;
    public String subtitle;
    public String siteId;
    public String apiKey;
    public String spotId;

    public AdRequestConfig2() {
    }

    public AdRequestConfig2(AdRequestConfig2 src) {
        title = src.title;
        subtitle = src.subtitle;
        siteId = src.siteId;
        apiKey = src.apiKey;
        spotId = src.spotId;
    }
}
