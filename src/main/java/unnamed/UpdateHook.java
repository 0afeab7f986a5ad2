/*
 * Lets a caller adjust the update decision before the dialog is shown and supply its own
 * downloader.
 */
package unnamed;

import android.net.Uri;

public interface UpdateHook {

  void onDecision(UpdateInstaller updateInstaller, UpdateDecision decision, UpdateInfo updateInfo);

  Downloader createDownloader(UpdateInstaller updateInstaller, Uri downloadUri, UpdateInfo updateInfo);

}
