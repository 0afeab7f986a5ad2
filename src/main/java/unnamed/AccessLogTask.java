/*
 * Runs one AccessLogClient.fetchBody call in the background and turns the outcome into a Runnable.
 * On the main thread, that Runnable calls the listener's onSuccess or onFailure. Failures include
 * thrown exceptions and an empty or null body.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;

final class AccessLogTask extends AsyncTask<Void, Void, Runnable>
implements RequestTask
{

    final AccessLogClient requester;
    TaskListener listener;

    AccessLogTask(AccessLogClient requester, TaskListener listener) {
        this.requester = requester;
        this.listener = listener;
    }

    /**
     * Lets the anonymous Runnables pass this task to the listener rather than themselves.
     */
    private RequestTask asTask() {
        return this;
    }

    @Override
    protected Runnable doInBackground(Void... params)
    {
        Runnable result;
        try{
            result = fetchResult();
        } catch (Exception e) {
            result = failureCallback(new SimpleTaskResult(e));
        }
        return result;
    }

    @Override protected void onPostExecute(Runnable callback) {
        deliver(callback);
    }

    protected void deliver(Runnable callback) {
        callback.run();
    }

    /**
     * A cancelled task calls neither listener method.
     */
    @Override protected void onCancelled() {
        // do nothing
    }

    private Runnable fetchResult(){
        String body;
        try
        {
            body = requester.fetchBody(requester.uri.toString());
        }
        catch (IOException e)
        {
            return failureCallback(new SimpleTaskResult(e));
        }

        // A null body from a non-200 reply and an empty body both end as "unexpected response".
        return TextUtils.isEmpty(body) ? failureCallback(new SimpleTaskResult("unexpected response")) : successCallback(body);
    }

    private Runnable successCallback(final String body) {
        return new Runnable(){
            @Override public void run() {
                listener.onSuccess(asTask(), body);
            }
        };
    }

    private Runnable failureCallback(final TaskResult result) {
        return new Runnable(){
            @Override public void run() {
                listener.onFailure(asTask(), result);
            }
        };
    }
}
