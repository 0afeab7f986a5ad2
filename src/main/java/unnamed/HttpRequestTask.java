/*
 * Fetches one HTTP response on a worker thread and hands its body to the main thread in chunks of
 * up to 4096 bytes. start() may add a Range header, then execute() opens an HttpSession and posts
 * each step through the main Handler. A failed write is remembered and turns the reported result
 * to false.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Runs one request on a worker thread and streams the answer's body into the output stream.
 * onResponse, onData and the listener's onComplete run on the main thread, in that order; the
 * output stream is closed before onComplete. After cancel() none of them runs.
 */
class HttpRequestTask {
  static final String TAG = "HttpRequestTask";

  private final HttpUriRequest request;
  private final HttpRequestListener listener;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private OutputStream output;
  /**
   * -1 means no Range header; it is read once, in start(), so it must be set before that.
   */
  private long startOffset = -1;
  /**
   * Written by cancel() and read in runnables on the main thread; volatile makes the write visible
   * across threads.
   */
  private volatile boolean cancelled;
  /**
   * Touched only on the main thread, by onData and the final runnable.
   */
  private boolean writeFailed;

  HttpRequestTask(HttpUriRequest request, HttpRequestListener listener)
  {
    this.request = request;
    this.listener = listener;
  }

  public void setOutputStream(OutputStream output)
  {
    this.output = output;
  }

  /** A negative offset asks for the whole body, otherwise the body from that byte on. */
  public void setStartOffset(long startOffset)
  {
    this.startOffset = startOffset;
  }

  public void start()
  {
    if (startOffset >= 0) {
      // Example: offset 1024 sends "Range: bytes=1024-", asking for the body from byte 1024 to its
      // end.
      request.setHeader("Range", "bytes=" + startOffset + "-");
    }
    new Thread(new Runnable() {
      @Override
      public void run() {
        execute();
      }
    }, TAG).start();
  }

  public void cancel()
  {
    cancelled = true;
    request.abort();
  }

  protected boolean isResponseOk(HttpResponse response)
  {
    // Any 2xx status counts as success; a ranged 206 gives 206 / 100 == 2.
    return response.getStatusLine().getStatusCode() / 100 == 2;
  }

  public void onResponse(HttpSession session, HttpResponse response)
  {
  }

  public void onData(HttpSession session, byte[] data)
  {
    // After the first failed write, later chunks are dropped, so the output never holds data with
    // a gap in it.
    if (output != null && !writeFailed) {
      try {
        output.write(data);
      } catch (IOException e) {
        Log.w(TAG, e);
        writeFailed = true;
      }
    }
  }

  private void execute()
  {
    final HttpSession session = new HttpSession(request.getURI().getScheme());
    boolean ok = false;
    try {
      final HttpResponse response = session.execute(request);
      post(new Runnable() {
        @Override
        public void run() {
          onResponse(session, response);
        }
      });
      ok = isResponseOk(response);
      HttpEntity entity = response.getEntity();
      if (ok && entity != null) {
        InputStream in = entity.getContent();
        byte[] buf = new byte[4096];
        int nread;
        while ((nread = in.read(buf)) != -1) {
          // A copy is needed because buf is refilled by the next read while the posted runnable
          // may not have run yet.
          final byte[] data = Arrays.copyOf(buf, nread);
          post(new Runnable() {
            @Override
            public void run() {
              onData(session, data);
            }
          });
        }
      }
    } catch (IOException e) {
      Log.w(TAG, e);
      ok = false;
    } finally {
      session.close();
    }

    final boolean result = ok;
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        if (output != null) {
          try {
            output.close();
          } catch (IOException e) {
            writeFailed = true;
          }
        }
        // The output is closed even after cancel, but the listener is not told.
        if (!cancelled) {
          listener.onComplete(HttpRequestTask.this, result && !writeFailed);
        }
      }
    });
  }

  private void post(final Runnable callback)
  {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        if (!cancelled) {
          callback.run();
        }
      }
    });
  }
}
