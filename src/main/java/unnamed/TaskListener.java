/*
 * Receives the outcome of a RequestTask: the response body or a TaskResult describing the failure.
 */
package unnamed;

public interface TaskListener
{
    void onSuccess(RequestTask task, String body);
    void onFailure(RequestTask task, TaskResult result);
}
