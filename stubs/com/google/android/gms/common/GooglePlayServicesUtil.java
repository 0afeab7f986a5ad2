// Stand-in for Google Play services' availability check. The stand-ins in com.google.android.gms
// are this machine's Play services, so they are always there and up to date.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    // No error is ever reported, so none is one a user could fix.
    public static boolean isUserRecoverableError(int errorCode) {
        return false;
    }

    // Only asked for user-recoverable errors, of which there are none.
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return null;
    }
}
