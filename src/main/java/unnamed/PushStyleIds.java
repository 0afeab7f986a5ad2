/*
 * Holds one fixed integer id constant named for a translucent dialog style.
 */
package unnamed;

public final class PushStyleIds {
    public static final int PushDialogTranslucent = 2131296278;
}
