package unnamed;

public final class ViewIds2 {

    public static final int dialog_ad__adview_container = 2131558574;

    public static final int dialog_ad__actions_container = 2131558573;

    public static final int dialog_ad__close = 2131558406;

    public static final int dialog_ad__button_secondary = 2131558405;

    public static final int dialog_ad__button_primary = 2131558404;

    public static final int adjust_height = 2131558453;

    public static final int adjust_width = 2131558454;

    public static final int dialog_ad__title = 2131558575;

    public static final int item_touch_helper_previous_elevation = 2131558408;

    public static final int none = 2131558419;
}
