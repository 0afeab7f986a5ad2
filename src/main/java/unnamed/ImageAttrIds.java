/*
 * Holds three fixed integer id constants named for image attributes.
 */
package unnamed;

public final class ImageAttrIds {
    public static final int circleCrop = 2130772067;
    public static final int imageAspectRatio = 2130772066;
    public static final int imageAspectRatioAdjust = 2130772065;
}
