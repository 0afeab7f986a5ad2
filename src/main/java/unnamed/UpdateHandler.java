package unnamed;

import android.net.NetworkInfo;

/**
 * Callbacks for a single check; UpdateChecker.check() hands one to UpdateCheckRunner.
 */
public interface UpdateHandler {
    void onCheckStart(UpdateCheckRunner checker);

    boolean isNetworkUsable(UpdateCheckRunner checker, NetworkInfo network);

    void onUpdateResult(UpdateCheckRunner checker, UpdateInfo result);

    void onError(UpdateCheckRunner checker, int statusCode);
}
