package unnamed;

/**
 * Configuration for a site.
 */
public class SiteConfig {

    /**
     * The domain in use.
     */
    public String domain;

    /**
     * The application code.
     */
    public String appCode;

    /**
     * The locale for URLs.
     */
    public String locale;

}
