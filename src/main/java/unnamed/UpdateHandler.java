package unnamed;

import android.net.NetworkInfo;

/**
 * Callbacks for a single check; UpdateChecker.check() hands one to VersionCodes.
 */
public interface UpdateHandler {
    void onCheckStart(VersionCodes checker);

    boolean isNetworkUsable(VersionCodes checker, NetworkInfo network);

    void onUpdateResult(VersionCodes checker, UpdateInfo result);

    void onError(VersionCodes checker, int statusCode);
}
