/*
 * Integer arrays for three styleables, each with index constants that give a name's position in
 * its array. For example, AdsAttrs_adUnitId is 2, so it selects the third entry of AdsAttrs.
 * RecyclerView_stackFromEnd is 4, the last of the five RecyclerView entries.
 */
package unnamed;

public final class StyleableAttrs
{
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;

    public static final int LoadingImageView_imageAspectRatio = 1;

    public static final int LoadingImageView_circleCrop = 2;

    public static final int AdsAttrs_adSize = 0;

    public static final int AdsAttrs_adSizes = 1;

    public static final int AdsAttrs_adUnitId = 2;

    public static final int RecyclerView_android_orientation = 0;

    public static final int RecyclerView_layoutManager = 1;

    public static final int RecyclerView_spanCount = 2;

    public static final int RecyclerView_reverseLayout = 3;

    public static final int RecyclerView_stackFromEnd = 4;


    public static final int[] AdsAttrs = {2130771999, 2130772000, 2130772001};

    public static final int[] LoadingImageView = {2130772065, 2130772066, 2130772067};

    public static final int[] RecyclerView = {16842948, 2130772098, 2130772099, 2130772100, 2130772101};
}
