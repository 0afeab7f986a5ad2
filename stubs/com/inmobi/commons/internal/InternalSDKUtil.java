// Stand-in for the InMobi SDK's InternalSDKUtil: the SDK's application context and a network check.
package com.inmobi.commons.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class InternalSDKUtil {
    /** Set by the SDK's initialisation, which nothing in the project runs. */
    private static Context context;

    private InternalSDKUtil() {
    }

    public static Context getContext() {
        return context;
    }

    public static boolean checkNetworkAvailibility(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
