/*
 * A result message with an optional exception, as passed to ResultListener.onError.
 */
package unnamed;

public interface TaskOutcome {
	String getResult();
	Exception getError();
}
