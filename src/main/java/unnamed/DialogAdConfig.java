package unnamed;

/**
 * Identifies the dialog ads to request, in place of AdRequestConfig's primary and secondary ids.
 */
public class DialogAdConfig {

    String primaryId;
    String secondaryId;

    public DialogAdConfig(String primaryId, String secondaryId) {
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
    }

    public DialogAdConfig(DialogAdConfig config) {
        this(config.primaryId, config.secondaryId);
    }
}
