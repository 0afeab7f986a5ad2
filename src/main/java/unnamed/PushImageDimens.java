/*
 * Holds two fixed integer id constants named for big picture size.
 */
package unnamed;

public final class PushImageDimens {
    public static final int push__big_picture_height = 2131230836;
    public static final int push__big_picture_width = 2131230837;
}
