/*
 * Holds three fixed integer id constants under descriptive names.
 */
package unnamed;

public final class StyleIds
{
    public static final int viral_menu_icon_button = 2131296597;
    public static final int viral_menu_icons_layout = 2131296598;

    public static final int Theme_IAPTheme = 2131296508;
}
