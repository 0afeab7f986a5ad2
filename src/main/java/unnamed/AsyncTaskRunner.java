/*
 * Starts an AsyncTask on a caller-chosen executor when the platform supports it, otherwise through
 * the default execute path.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.Executor;

public class AsyncTaskRunner {
    public static <A> AsyncTask<A, ?, ?> executeTask(Executor executor, AsyncTask<A, ?, ?> task, A... args) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && executor != null) {
            return task.executeOnExecutor(executor, args);
        }
        return task.execute(args);
    }
}
