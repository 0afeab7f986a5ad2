package unnamed;

public final class DialogAdColorIds {

    /** Dialog header background color. */
    public static final int dialog_ad__header_background = 2131492915;

    /** Dialog header text color. */
    public static final int dialog_ad__header_text_color = 2131492916;
}
