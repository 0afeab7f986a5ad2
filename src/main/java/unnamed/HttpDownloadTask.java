/*
 * Extends the request task to report download progress. The response sets the expected total
 * length, and each received chunk adds to a running byte count that is passed to the
 * DownloadListener with that total.
 */
package unnamed;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpUriRequest;

class HttpDownloadTask extends HttpRequestTask {

  /**
   * -1 means the length is unknown; it stays negative when there is no entity or when HttpEntity
   * reports no length.
   */
  private long contentLength = -1;
  private long bytesDownload = 0;
  private final DownloadListener progressListener;

  public HttpDownloadTask(DownloadListener progressListener,
      HttpUriRequest httpRequest, HttpRequestListener listener)
  {
    super(httpRequest, listener);
    this.progressListener = progressListener;
  }

  @Override
  protected boolean isResponseOk(HttpResponse response)
  {
    // Only status 200 passes this check, so a 206 reply does not.
    return response.getStatusLine().getStatusCode() == HttpStatus.SC_OK;
  }

  @Override
  public void onResponse(HttpSession session, HttpResponse response)
  {
    super.onResponse(session, response);

    HttpEntity entity = response.getEntity();

    if (entity != null) {
      contentLength = entity.getContentLength();
    } else {
      contentLength = -1;
    }
    // Reports 0 bytes first, so the listener can show the total before any data arrives.
    progressListener.onProgress(0, contentLength);
  }

  @Override
  public void onData(HttpSession session, byte[] data)
  {
    super.onData(session, data);
    // The count is cumulative: chunks of 4096 and 1000 bytes report 4096, then 5096.
    bytesDownload += data.length;
    progressListener.onProgress(bytesDownload, contentLength);
  }

}
