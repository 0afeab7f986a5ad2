// Stand-in for Google Play services' GcmTaskService (runs tasks scheduled with GcmNetworkManager);
// the messaging library is not served. Tasks run one at a time on a worker thread.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class GcmTaskService extends Service {
    public static final String SERVICE_ACTION_EXECUTE_TASK = "com.google.android.gms.gcm.ACTION_TASK_READY";
    static final String EXTRA_EXTRAS = "extras";

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public abstract int onRunTask(TaskParams params);

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (intent == null || !SERVICE_ACTION_EXECUTE_TASK.equals(intent.getAction())) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final TaskParams params = new TaskParams(intent.getBundleExtra(EXTRA_EXTRAS));
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // The returned result code is ignored, so a reschedule request is dropped, unlike
                // Play services, which reschedules the task.
                onRunTask(params);
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
