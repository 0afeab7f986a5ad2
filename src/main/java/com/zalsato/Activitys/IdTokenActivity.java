/*
 * Starts a Google sign-in account picker as soon as it is created and reports back to the activity
 * that launched it. After a successful pick, the caller's "status" extra picks the path. "login"
 * stores the display name and ID token in the "userInfo" preferences and returns them as extras.
 * Any other value signs the account out and returns RESULT_OK once sign-out completes. A cancelled
 * or failed pick finishes without setting a result, so the caller receives RESULT_CANCELED.
 */
package com.zalsato.Activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import unnamed.StringResourceIds;

public class IdTokenActivity extends FragmentActivity
        implements
        GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "IdTokenActivity";
    /**
     * Request code for the picker; onActivityResult ignores results that carry any other code.
     */
    private static final int RC_GET_TOKEN = 100;

    private GoogleApiClient mGoogleApiClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Check that Server Client ID is set
        validateServerClientID();

        // Configure Google Sign In to request the email address
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(StringResourceIds.server_client_id))
                .requestEmail()
                .build();

        // With enableAutoManage the client connects and disconnects along with this activity's
        // lifecycle, and unresolved connection failures go to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this /* FragmentActivity */, this /* OnConnectionFailedListener */)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // The picker is launched on every onCreate, so recreating the activity starts a new pick.
        getIdToken();

    }

    /**
     * Reached only after a successful pick with a non-"login" status; the result is the launching
     * intent unchanged, without name or token extras.
     */
    private void signOut() {
        mGoogleApiClient.connect();
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        Log.d(TAG, "signOut:onResult:" + status);

                        Intent intent = getIntent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
    }

    private void getIdToken() {
        // Show an account picker to let the user choose a Google account from the device.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_GET_TOKEN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_GET_TOKEN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            Log.e(TAG, "onActivityResult:GET_TOKEN:success:" + result.getStatus().isSuccess());
            if (result.isSuccess()) 
            {
                // The account picker is shown even for a sign-out request, so sign-out happens
                // only if the user picks an account.
                String status = getIntent().getStringExtra("status");
                if(status.equals("login")) {
                    GoogleSignInAccount acct = result.getSignInAccount();
                    // The ID token was requested through requestIdToken in onCreate, but it can
                    // still be null; the log below records that without failing.
                    String idToken = acct.getIdToken();
                    String userName = acct.getDisplayName();
                    Log.d(TAG, "idToken received:" + (idToken != null));

                    // Extras are added to the intent this activity was started with, and that same
                    // intent is handed back as the result.
                    Intent intent = getIntent();
                    intent.putExtra("userName", userName);
                    intent.putExtra("idToken", idToken);

                    // Lưu vào sharepreferences
                    SharedPreferences preferences = getSharedPreferences("userInfo", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("userName", userName);
                    editor.putString("idToken", idToken);
                    // commit writes synchronously, so the values are stored before finish hands
                    // control back to the caller.
                    editor.commit();

                    // trả kết quả về Activity gọi nó
                    setResult(Activity.RESULT_OK, intent);
                    Log.d(TAG, userName);
                    finish();
                }
                else {
                    signOut();
                }
            } else {
                finish();
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only logs; the flow continues through the picker result regardless.
        Log.d(TAG, "onConnectionFailed:" + connectionResult);
    }

    private void validateServerClientID() {
        String serverClientId = getString(StringResourceIds.server_client_id);
        String suffix = ".apps.googleusercontent.com";
        // Only warns with a log entry and a toast; onCreate goes on to request a token with the
        // configured value as it is.
        if (!serverClientId.trim().endsWith(suffix)) {
            String message = "Invalid server client ID in strings.xml, must end with " + suffix;

            Log.w(TAG, message);
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }
}
