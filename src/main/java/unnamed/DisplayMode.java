package unnamed;

/**
 * Ad display mode.
 */
public enum DisplayMode {
    /**
     * An ad image is stretched to fill the screen.
     */
    FULLSCREEN_FIT_XY,

    /**
     * An ad image is displayed keeping its aspect ratio over a translucent background.
     */
    OVERLAY
}
