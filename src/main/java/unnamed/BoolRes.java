/*
 * Holds fixed int constants that other code refers to by name.
 */
package unnamed;

public final class BoolRes {
    public static final int abc_action_bar_embed_tabs = 2131165187;
    public static final int abc_action_bar_embed_tabs_pre_jb = 2131165185;
    public static final int abc_action_bar_expanded_action_views_exclusive = 2131165189;
    public static final int abc_allow_stacked_button_bar = 2131165184;
    public static final int abc_config_actionMenuItemAllCaps = 2131165190;
    public static final int abc_config_allowActionMenuItemTextWithIcon = 2131165186;
    public static final int abc_config_closeDialogWhenTouchOutside = 2131165191;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131165192;
    public static final int logSildersAlwaysVisible;

    static {
        // Assigned in a static initializer rather than inline, so this field is not a compile-time
        // constant and readers load it at run time instead of inlining the value.
        logSildersAlwaysVisible = 2131165188;
    }
}
