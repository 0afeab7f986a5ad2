package unnamed;

public final class DialogAdSizeIds {

    /** Ad dialog content width. */
    public static final int dialog_ad__content_width = 2131230822;

    /** Ad dialog content height. */
    public static final int dialog_ad__content_height = 2131230821;

    /** Maximum drag scroll per frame of the item touch helper. */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230831;
}
