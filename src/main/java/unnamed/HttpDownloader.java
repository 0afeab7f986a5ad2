/*
 * Starts an HTTP GET of a Uri into the given stream. The task's true or false completion becomes
 * the listener's onSuccess or onFailure, and the returned handle can cancel the transfer.
 */
package unnamed;

import android.net.Uri;

import java.io.OutputStream;

import org.apache.http.client.methods.HttpGet;

public class HttpDownloader implements Downloader {

  /**
   * Nothing here changes it, so every task gets -1 as its start offset.
   */
  private long startOffset = -1;

  @Override
  public DownloadControl download(Uri uri, OutputStream target, final DownloadListener listener)
  {
    HttpGet get = new HttpGet(uri.toString());

    HttpRequestListener completeListener = new HttpRequestListener() {

      @Override
      public void onComplete(HttpRequestTask task, boolean result)
      {
        if (result) {
          listener.onSuccess();
        } else {
          listener.onFailure();
        }
      }

    };
    HttpDownloadTask task =
        new HttpDownloadTask(listener, get, completeListener);
    task.setOutputStream(target);
    task.setStartOffset(startOffset);
    task.start();
    return new DownloadHandle(task);
  }

}
