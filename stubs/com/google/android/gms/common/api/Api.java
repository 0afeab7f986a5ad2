// Stand-in for Google Play services' Api (a service API a GoogleApiClient can be built with); Google
// Play services cannot run here.
package com.google.android.gms.common.api;

public final class Api<O> {
}
