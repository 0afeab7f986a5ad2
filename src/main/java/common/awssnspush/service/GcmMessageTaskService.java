/*
 * Runs scheduled GCM tasks. It pulls the sender and message data out of the task extras and passes
 * them to a dispatcher built over the shared registry's message listeners, which is the same path
 * GcmMessageListenerService uses for live messages.
 */
package common.awssnspush.service;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;

import unnamed.GcmTokenManager;
import unnamed.ListenerRegistry;
import unnamed.Logger;
import unnamed.PushDispatcher;

public class GcmMessageTaskService extends GcmTaskService {

    private PushDispatcher messageHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        messageHandler = new PushDispatcher(getApplicationContext(),
                ListenerRegistry.getInstance().messageListeners);
    }

    @Override
    public void onDestroy() {
        messageHandler = null;
        super.onDestroy();
    }

    @Override
    public int onRunTask(TaskParams taskParams) {
        Bundle extras = taskParams.getExtras();
        Logger.debug("thread=%s", Thread.currentThread());
        Logger.debug("extras=%s", extras);
        String from = GcmTokenManager.getFrom(extras);
        Bundle data = GcmTokenManager.getData(extras);
        messageHandler.dispatch(from, data);
        // 0 is GcmNetworkManager.RESULT_SUCCESS, so the task is reported as done and is not
        // rescheduled.
        return 0;
    }

}
