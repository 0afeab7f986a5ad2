/*
 * Gets a GCM registration token for one sender id through InstanceID, and defers incoming messages
 * by scheduling a persisted one-off task on GcmNetworkManager that runs GcmMessageTaskService.
 * enqueue copies the message data into the task's extras Bundle and adds the sender under
 * PUSH_FROM_KEY. getFrom and getData are the static readers for such an extras Bundle. The context
 * and sender id are fixed at construction and shared by every call.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.gcm.OneoffTask;
import com.google.android.gms.gcm.Task;
import com.google.android.gms.iid.InstanceID;

import common.awssnspush.service.GcmMessageTaskService;

import java.io.IOException;
import java.util.Locale;
import java.util.UUID;

public class GcmTokenManager implements MessageQueue {

    /**
     * The sender shares one Bundle with the message's own data keys, so a data key with this same
     * name is overwritten by the sender.
     */
    public static final String PUSH_FROM_KEY = "push__from";
    public static final String DATA_KEY = "data";

    private Context context;
    private String senderId;

    public GcmTokenManager(@NonNull Context context, String senderId) {
        this.context = context;
        this.senderId = senderId;
    }

    @Override
    public String getToken() throws IOException {

        // Asks InstanceID for a token scoped to GCM for this sender id; the call can block on the
        // network and throws IOException when it fails.
        return InstanceID.getInstance(context).getToken(getSenderId(), GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
    }

    public String getSenderId() {
        return senderId;
    }

    // Schedules the message to be handled by GcmMessageTaskService at the given time
    @Override
    public void enqueue(String from, Bundle data, long when) {

        // Integer division truncates toward zero, so a time 25,500 ms ahead gives 25 s, and a time
        // already past gives a negative number that max clamps to 0, meaning run now.
        long delaySeconds = Math.max(0, (when - System.currentTimeMillis()) / 1000);

        // The window lets the scheduler start the task up to 10 s after the delay, and persisting
        // it keeps it scheduled across a device reboot.
        OneoffTask task = new OneoffTask.Builder()
                .setService(GcmMessageTaskService.class)
                .setTag(createTag(from, data, when))
                .setExecutionWindow(delaySeconds, delaySeconds + 10)
                .setRequiredNetwork(Task.NETWORK_STATE_ANY)
                .setRequiresCharging(false)
                .setPersisted(true)
                .setExtras(buildExtras(from, data))
                .build();

        GcmNetworkManager.getInstance(context).schedule(task);
    }

    private String createTag(String from, Bundle data, long when) {

        // The tag holds when and a random part, e.g. "oneoff|12345|<uuid>", so two messages with the
        // same time do not share a tag.
        return String.format(Locale.ENGLISH, "oneoff|%s|%s", when, UUID.randomUUID());
    }

    private Bundle buildExtras(String from, Bundle data) {

        // Copying into a new Bundle leaves the caller's data Bundle without the added sender key.
        Bundle extras = new Bundle(data);
        extras.putString(PUSH_FROM_KEY, from);
        return extras;
    }

    public static String getFrom(Bundle extras) {

        return extras.getString(PUSH_FROM_KEY);
    }

    public static Bundle getData(Bundle extras) {

        // The returned Bundle is the extras itself, so it still contains the PUSH_FROM_KEY entry
        // next to the message data.
        return extras;
    }
}
