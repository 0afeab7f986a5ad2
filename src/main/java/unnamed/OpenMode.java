package unnamed;

/**
 * Passed to shouldOpenUri to tell which dialog button was clicked.
 */
public enum OpenMode {
    /** Download the update directly. */
    DirectDownload,
    /** Show the detailed information about the update. */
    Detail,
}
