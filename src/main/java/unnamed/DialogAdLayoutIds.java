package unnamed;

public final class DialogAdLayoutIds {

    /** Layout with the actions below the content. */
    public static final int dialog_ad__actions_below = 2130903088;

    /** Layout with the actions above the content. */
    public static final int dialog_ad__actions_above = 2130903087;

    /** Ad dialog header element. */
    public static final int dialog_ad__element_header = 2130903089;
}
