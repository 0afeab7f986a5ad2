package unnamed;

/**
 * Constant int ids for views. Each value must match the entry it is looked up with.
 */
public final class ViewIds3 {
    public static final int adjust_height = 2131558453;
    public static final int adjust_width = 2131558454;
    public static final int none = 2131558419;

}
