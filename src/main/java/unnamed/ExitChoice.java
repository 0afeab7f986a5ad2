/*
 * Result of an exit ad; ExitGuard answers Unknown with a confirmation dialog.
 */
package unnamed;

public enum ExitChoice {
    Unknown,
    Exit,
    Cancel;
}
