/*
 * Read-only view of an update record: availability, version, URIs, and a message chosen for a
 * locale.
 */
package unnamed;

import android.net.Uri;

import java.util.Locale;

public interface UpdateInfo {
    boolean isUpdateAvailable();

    String getVersionName();

    int getVersionCode();

    Uri getDetailUri();

    Uri getDownloadUri();

    String getMessage();

    String getMessageFor(Locale locale);

    boolean isNewerThan(int minVersion);
}
