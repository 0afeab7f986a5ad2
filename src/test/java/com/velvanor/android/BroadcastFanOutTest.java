/*
 * Checks that a single BroadcastMultiplexer, registered in code for one action, passes each
 * broadcast on to the receiver classes named in its own receiver.* meta-data. The three nested
 * receivers report into one shared static list, and one of them throws. The test therefore expects
 * delivery to go on past a failing receiver and past a class name that cannot be loaded. Keys
 * without the receiver. prefix are not followed.
 */
package com.velvanor.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BroadcastFanOutTest {
    /**
     * Static because the receivers are named in meta-data by class, not handed over as instances.
     * Nothing here clears the list, so the final assertion counts on no other test adding to it.
     */
    static final List<String> received = new ArrayList<>();

    public static class FirstReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            received.add("first " + intent.getAction());
        }
    }

    public static class FailingReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Throws on every broadcast; the expected list still holds both other receivers, so
            // one failure must not stop the rest.
            throw new IllegalStateException("fails on purpose");
        }
    }

    public static class SecondReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            received.add("second " + intent.getAction());
        }
    }

    /** One receiver, declared with receiver.* meta-data, hands each broadcast on. */
    @Test
    public void handsBroadcastToEachListedReceiver() {
        Context context = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("receiver.first", FirstReceiver.class.getName());
        metaData.putString("receiver.failing", FailingReceiver.class.getName());
        // No such class exists, and the expected list has no entry for it, so an unloadable name
        // is skipped.
        metaData.putString("receiver.missing", "example.app.NoSuchReceiver");
        metaData.putString("receiver.second", SecondReceiver.class.getName());
        // This key names FirstReceiver but lacks the receiver. prefix, so the expected list holds
        // "first" only once.
        metaData.putString("other", FirstReceiver.class.getName());
        // The list goes into the package manager's entry for the multiplexer class, so it is found
        // under that receiver's own meta-data rather than in the registered IntentFilter.
        ActivityInfo info = new ActivityInfo();
        info.packageName = context.getPackageName();
        info.name = BroadcastMultiplexer.class.getName();
        info.metaData = metaData;
        shadowOf(context.getPackageManager()).addOrUpdateReceiver(info);
        context.registerReceiver(new BroadcastMultiplexer(), new IntentFilter("example.app.PING"));

        context.sendBroadcast(new Intent("example.app.PING"));
        // Broadcasts are delivered on the main looper, so nothing is received until it is idled.
        shadowOf(Looper.getMainLooper()).idle();

        // Sorting makes the check independent of the order in which the meta-data keys are
        // visited.
        received.sort(null);
        assertEquals("[first example.app.PING, second example.app.PING]", received.toString());
    }
}
