// Stand-in for Google Play services' ConnectionResult (status of Play services); the Play services
// app cannot run here.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
}
