/*
 * Failure details given to TaskListener.onFailure: a message and possibly the exception behind it.
 */
package unnamed;

public interface TaskResult
{
    String getResult();
    Exception getError();
}
