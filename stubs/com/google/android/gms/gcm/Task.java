// Stand-in for GcmNetworkManager's Task (a job for a GcmTaskService); the messaging library is not
// served. Tags, network and charging needs are taken but not looked at.
package com.google.android.gms.gcm;

import android.os.Bundle;

public abstract class Task {
    public static final int NETWORK_STATE_ANY = 2;

    final String serviceName;
    final Bundle extras;

    Task(String serviceName, Bundle extras) {
        this.serviceName = serviceName;
        this.extras = extras;
    }
}
