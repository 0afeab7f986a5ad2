/*
 * Progress listener whose own callbacks do nothing and whose inherited decisions all return true.
 */
package unnamed;

public class DefaultProgressListener extends DefaultUpdateListener implements ProgressUpdateListener {

    @Override
    public void onProgressShow(UpdateChecker checker) {

    }

    @Override
    public void onProgressCancel(UpdateChecker checker) {

    }
}
