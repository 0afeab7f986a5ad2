/*
 * Holds one fixed integer id constant named for the action bar splitter.
 */
package unnamed;

public final class CommonActionBarIds {
    public static final int common_action_bar_splitter = 2131492889;
}
