// Stand-in for Google Play services' ResultCallback; Google Play services cannot run here.
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
