package unnamed;

/**
 * Configuration class for requesting ads.
 */
public class AdRequestConfig {

    String primaryId;
    String secondaryId;
    UpdateConfig linkConfig;
    DialogAdConfig dialogConfig;

    /**
     * Construct an empty update request configuration.
     */
    public AdRequestConfig() {
    }

    /**
     * Shallow copy: linkConfig and dialogConfig are shared with the source object.
     */
    public AdRequestConfig(AdRequestConfig config) {
        this.primaryId = config.primaryId;
        this.secondaryId = config.secondaryId;
        this.linkConfig = config.linkConfig;
        this.dialogConfig = config.dialogConfig;
    }

    /**
     * @param primaryId primary identifier for identifying prefs and acks
     */
    public AdRequestConfig setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
        return this;
    }

    /**
     * @param secondaryId secondary identifier for identifying prefs and acks
     */
    public AdRequestConfig setSecondaryId(String secondaryId) {
        this.secondaryId = secondaryId;
        return this;
    }

    /**
     * @param config the update config if not using primary and secondary id
     */
    public AdRequestConfig setLinkConfig(UpdateConfig config) {
        // Stores its own copy, so later changes to the caller's object do not reach this config.
        // Null clears the value. Returns this for chaining.
        this.linkConfig = (config == null) ? null : new UpdateConfig(config);
        return this;
    }

    public AdRequestConfig setDialogConfig(DialogAdConfig config) {
        // Stores its own copy, and null clears the value.
        this.dialogConfig = (config == null) ? null : new DialogAdConfig(config);
        return this;
    }

}
