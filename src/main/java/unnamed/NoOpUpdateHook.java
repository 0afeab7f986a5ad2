/*
 * Hook used when none is supplied. It leaves the decision untouched, and its null downloader makes
 * UpdateInstaller use HttpDownloader.
 */
package unnamed;

import android.net.Uri;

public class NoOpUpdateHook implements UpdateHook {

  @Override
  public void onDecision(UpdateInstaller updateInstaller,
      UpdateDecision decision, UpdateInfo updateInfo)
  {
    // Do nothing
  }

  @Override
  public Downloader createDownloader(UpdateInstaller updateInstaller,
                Uri downloadUri, UpdateInfo updateInfo)
  {
    return null;
  }

}
