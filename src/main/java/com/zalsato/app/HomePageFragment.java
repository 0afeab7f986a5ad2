/*
 * Hosts the web view that MainActivity shows and links it to a token activity for sign-in.
 * onActivityCreated builds the WebView, hands it to MainActivity, enables JavaScript and DOM
 * storage, exposes a LoadListener as HTMLOUT, installs the default clients and starts
 * IdTokenActivity at once. The token it gets back is posted as form data to the token sign-in URL.
 * isLogin, isFirstIin and pendingConfigCall are the state that DefaultWebViewClient and
 * LoadListener read and change as pages load.
 */
package com.zalsato.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalsato.Activitys.IdTokenActivity;

import de.blinkt.openvpn.activities.MainActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.apache.http.util.EncodingUtils;

import unnamed.LayoutIds;
import unnamed.StringResourceIds;

public class HomePageFragment extends Fragment {
    private Activity mActivity;
    public WebView webView;
    String TAG = "HomePageFragment:";
    MainActivity mainActivity;
    /**
     * Both login and logout launches use this request code, so onActivityResult tells them apart
     * only by the "status" extra.
     */
    int RC_GET_TOKEN = 100;
    public boolean isLogin = false;
    /**
     * Stays true until DefaultWebViewClient has loaded the config list page after login, and is
     * reset when the token activity returns no data.
     */
    boolean isFirstIin = true;
    // Name of the HTMLOUT callback that the page's injected script is expected to invoke next
    final AtomicReference<String> pendingConfigCall = new AtomicReference<String>();

    public HomePageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.activity_homepage, container,false);
        Log.d(TAG, "onCreateView");
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated");
        this.mActivity = getActivity();
        // The cast requires the host to be a MainActivity, and mActivity must be set here before
        // the client factories below read it.
        mainActivity = (MainActivity) mActivity;
        webView = new WebView(mainActivity);
        mainActivity.webView = webView;
        setupDefaultWebSettings(webView.getSettings());

        webView.setWebChromeClient(createWebChromeClient());
        webView.setWebViewClient(createWebViewClient());
        startIdTokenActivity(webView);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint("JavascriptInterface")
    protected void setupDefaultWebSettings(
            @SuppressWarnings("NullableProblems") final WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // setupDefaultWebSettings uses the webView field rather than the settings argument, so
        // webView must be assigned before it is called. The script strings in DefaultWebViewClient
        // reach LoadListener through the name "HTMLOUT".
        webView.addJavascriptInterface(new LoadListener(this), "HTMLOUT");
    }

    // Creates the WebChromeClient used by the web view.
    protected WebChromeClient createWebChromeClient() {
        return new DefaultWebChromeClient(mActivity);
    }

    // Creates the WebViewClient used by the web view.
    protected WebViewClient createWebViewClient() {
        return new DefaultWebViewClient(this, mActivity);
    }


    public void showTermsDialog(final WebView view) {
        final SharedPreferences sharedPreferences = mActivity.getSharedPreferences("termsinfo", mActivity.MODE_PRIVATE);
        // Once the terms are accepted, later logins skip the dialog and go straight to sign-in.
        if (sharedPreferences.getBoolean("isreadterms", false)) {
            startIdTokenActivity(view);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(StringResourceIds.terms_of_service);

        WebView webView = new WebView(mActivity);
        webView.loadUrl(mActivity.getString(StringResourceIds.terms_of_service_url));

        builder.setView(webView);
        // The negative slot holds the "ok" button, which records acceptance and starts sign-in.
        // The cancel button only closes the dialog and does neither.
        builder.setNegativeButton(StringResourceIds.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("isreadterms", true);
                edit.commit();

                startIdTokenActivity(view);

                dialog.dismiss();
            }
        });
        builder.setPositiveButton(StringResourceIds.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    public void startIdTokenActivity(WebView view) {
        Intent intent = new Intent(mActivity, IdTokenActivity.class);
        intent.setAction("output");
        intent.putExtra("status", "login");
        startActivityForResult(intent, RC_GET_TOKEN);
        // The homepage load starts right after the token activity is launched, so the web view is
        // on the homepage when the result comes back.
        view.loadUrl(getString(StringResourceIds.homepage));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_GET_TOKEN) {
            if (data != null) {
                // A status of "login" posts the token, and any other status, such as "logout",
                // only clears isLogin.
                if (data.getStringExtra("status").equals("login")) {
                    String userName = data.getStringExtra("userName");
                    String idToken = data.getStringExtra("idToken");
                    // Uri.encode percent-encodes both values for the form body; for example, a
                    // userName of "a b" is sent as "a%20b".
                    String loginStr = "idToken=" + Uri.encode(idToken) + "&userName=" + Uri.encode(userName);
                    webView.postUrl(getString(StringResourceIds.token_signin), EncodingUtils.getBytes(loginStr, "UTF-8"));
                    isLogin = true;
                } else {
                    isLogin = false;
                }
            } else {
                // With no result data, isFirstIin is also reset, so the next successful login
                // reloads the config list page.
                isLogin = false;
                isFirstIin = true;
            }
        }
    }
}
