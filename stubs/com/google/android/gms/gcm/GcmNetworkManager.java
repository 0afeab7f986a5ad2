// Stand-in for Google Play services' GcmNetworkManager (scheduled tasks); the messaging library is
// not served. A OneoffTask starts its service when its window opens, timed on the main looper.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class GcmNetworkManager {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private GcmNetworkManager(Context context) {
        this.context = context;
    }

    public static GcmNetworkManager getInstance(Context context) {
        return new GcmNetworkManager(context.getApplicationContext());
    }

    public void schedule(Task task) {
        final Intent intent = new Intent(GcmTaskService.SERVICE_ACTION_EXECUTE_TASK)
                .setClassName(context, task.serviceName)
                .putExtra(GcmTaskService.EXTRA_EXTRAS, task.extras);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                context.startService(intent);
            }
        }, ((OneoffTask) task).windowStartSeconds * 1000);
    }
}
