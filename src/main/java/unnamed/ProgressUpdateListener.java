/*
 * Update listener that is also told when check progress starts and ends.
 */
package unnamed;

public interface ProgressUpdateListener extends UpdateListener {
    void onProgressShow(UpdateChecker checker);

    void onProgressCancel(UpdateChecker checker);
}
