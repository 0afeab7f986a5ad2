/*
 * Declares the six ad states as plain constants with no fields or methods.
 */
package unnamed;

public enum AdState {
	INIT, LOADING, READY, ATTACHED, ERROR, UNKNOWN
}
