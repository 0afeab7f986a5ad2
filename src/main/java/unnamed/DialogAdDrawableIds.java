package unnamed;

public final class DialogAdDrawableIds {

    public static final int backflip_close = 2130837573;

    /** Dialog close button. */
    public static final int dialog_ad__btn_close = 2130837621;

    /** Dialog close button, normal state. */
    public static final int dialog_ad__btn_close_normal = 2130837622;

    /** Dialog close button, pressed state. */
    public static final int dialog_ad__btn_close_pressed = 2130837623;

    /** Dialog close button, selected state. */
    public static final int dialog_ad__btn_close_selected = 2130837624;
}
