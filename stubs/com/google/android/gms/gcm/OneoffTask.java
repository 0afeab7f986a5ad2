// Stand-in for GcmNetworkManager's OneoffTask (a task run once inside a time window); the
// messaging library is not served. The task runs when its window opens.
package com.google.android.gms.gcm;

import android.os.Bundle;

public class OneoffTask extends Task {
    final long windowStartSeconds;

    OneoffTask(Builder b) {
        super(b.serviceName, b.extras);
        windowStartSeconds = b.windowStart;
    }

    public static class Builder {
        private String serviceName;
        private Bundle extras;
        private long windowStart;

        public Builder setService(Class<? extends GcmTaskService> service) {
            serviceName = service.getName();
            return this;
        }

        public Builder setTag(String tag) {
            return this;
        }

        public Builder setExecutionWindow(long windowStartDelaySeconds, long windowEndDelaySeconds) {
            windowStart = windowStartDelaySeconds;
            return this;
        }

        public Builder setRequiredNetwork(int requiredNetworkState) {
            return this;
        }

        public Builder setRequiresCharging(boolean requiresCharging) {
            return this;
        }

        // Tasks are kept while the app's process lives.
        public Builder setPersisted(boolean isPersisted) {
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public OneoffTask build() {
            return new OneoffTask(this);
        }
    }
}
