/*
 * Holds five public string settings that are null until set. The copy constructor copies each
 * field from another instance, and since strings are immutable the copy shares nothing that can
 * change.
 */
package unnamed;

/**
 * Settings of one ad type in ItemRegistry.
 */
public class AdItemSettings {
    public String title;
    public String subtitle;
    public String siteId;
    public String apiKey;
    public String spotId;

    public AdItemSettings() {
    }

    public AdItemSettings(AdItemSettings src) {
        title = src.title;
        subtitle = src.subtitle;
        siteId = src.siteId;
        apiKey = src.apiKey;
        spotId = src.spotId;
    }
}
