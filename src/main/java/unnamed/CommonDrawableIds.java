/*
 * Holds two fixed integer id constants named for drawable images.
 */
package unnamed;

public final class CommonDrawableIds {
    public static final int common_full_open_on_phone = 2130837577;
    public static final int common_ic_googleplayservices = 2130837598;
}
