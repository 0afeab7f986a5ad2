// Stand-in for Google Sign-In's GoogleSignInApi. Google's account picker and sign-in service cannot
// run here: the sign-in intent names them but leads nowhere by itself; whoever answers it (in a run,
// the host) returns the account's display name and ID token in the result's extras, which
// getSignInResultFromIntent reads.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInApi {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_ID_TOKEN = "idToken";
    public static final String EXTRA_DISPLAY_NAME = "displayName";

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    /** Fails unless the result carries an account's ID token. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String idToken = data == null ? null : data.getStringExtra(EXTRA_ID_TOKEN);
        if (idToken == null)
            return new GoogleSignInResult(null, new Status(Status.SIGN_IN_FAILED));
        return new GoogleSignInResult(new GoogleSignInAccount(idToken, data.getStringExtra(EXTRA_DISPLAY_NAME)),
                new Status(Status.SUCCESS));
    }

    /** Nothing is kept on this side of a sign-in, so signing out succeeds at once. */
    public PendingResult<Status> signOut(GoogleApiClient client) {
        return new PendingResult<Status>(new Status(Status.SUCCESS));
    }
}
