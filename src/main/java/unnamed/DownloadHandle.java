/*
 * Lets download callers cancel the running HttpRequestTask and nothing else.
 */
package unnamed;

public class DownloadHandle implements DownloadControl {

  private final HttpRequestTask task;

  DownloadHandle(HttpRequestTask task)
  {
    this.task = task;
  }

  @Override
  public void cancel() {
    task.cancel();
  }

}
