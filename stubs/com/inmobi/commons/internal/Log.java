// Stand-in for the InMobi SDK's internal logger; writes to the device log at debug level.
package com.inmobi.commons.internal;

public final class Log {
    private Log() {
    }

    public static void internal(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void internal(String tag, String message, Throwable error) {
        android.util.Log.d(tag, message, error);
    }
}
