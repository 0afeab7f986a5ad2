// Stand-in for GcmNetworkManager's TaskParams (what a GcmTaskService is given to run); the
// messaging library is not served.
package com.google.android.gms.gcm;

import android.os.Bundle;

public class TaskParams {
    private final Bundle extras;

    public TaskParams(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }
}
