package unnamed;

/**
 * Chooses which UpdateInfo URIs become dialog buttons.
 */
public enum UpdateTarget {
    /** The update button opens the detail page. */
    MarketApp,
    /** The update button opens the download link, a detail button opens the detail page. */
    NoraApp,
}
