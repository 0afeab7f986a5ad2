/*
 * Default callbacks for one check. It records each check outcome in the checker's stats store.
 * When an update is available, it opens the update dialog through the checker unless the listener
 * declines. Results and errors arrive from UpdateCheckRunner; the store is fetched once, when the
 * handler is constructed.
 */
package unnamed;

import android.content.Context;
import android.net.NetworkInfo;

class DefaultUpdateHandler implements UpdateHandler {
    private UpdateChecker checker;
    private CheckStatsStore stats;

    private DefaultUpdateHandler() {}

    public DefaultUpdateHandler(UpdateChecker checker) {
        this.checker = checker;
        // Fetched once here through the overridable getStats. A null store turns off all of the
        // recording below.
        stats = getStats();
    }

    protected CheckStatsStore getStats() {
        return checker.getStats();
    }

    protected Context getContext() {
        return checker.getContext();
    }

    protected UpdateChecker getChecker() {
        return checker;
    }

    protected UpdateListener getListener() {
        return checker.getListener();
    }

    @Override
    public boolean isNetworkUsable(UpdateCheckRunner checker, NetworkInfo network) {
        return network.isConnected();
    }

    @Override
    public void onCheckStart(UpdateCheckRunner checker) {

    }

    @Override
    public void onUpdateResult(UpdateCheckRunner checker, UpdateInfo result) {
        if(result.isUpdateAvailable()) {
            handleUpdate(result);
        } else {
            handleNoUpdate();
        }
    }

    @Override
    public void onError(UpdateCheckRunner checker, int statusCode) {
        if(stats != null)
            stats.recordStatus(CheckStatsStore.STATUS_ERROR);
    }

    protected void handleUpdate(UpdateInfo result) {
        if(stats != null)
            stats.recordStatus(CheckStatsStore.STATUS_AVAILABLE);

        UpdateListener listener = getListener();
        // A missing listener counts as consent, so the update dialog opens.
        if(listener == null || listener.shouldShowUpdate(checker, result))
            checker.openUpdate(result);
    }

    protected void handleNoUpdate() {
        if(stats != null)
            stats.recordStatus(CheckStatsStore.STATUS_NOT_AVAILABLE);
    }
}
