/*
 * Hosts one full-screen WebView with JavaScript, plugins and zoom controls, plus chrome and view
 * clients built through overridable factory methods that receive this activity. onCreate requests
 * the progress window feature before setContentView, as Android requires, and creates the
 * CookieSyncManager that onResume and onPause later start and stop. handleUrl sends market-scheme
 * links to an external ACTION_VIEW intent and loads every other URL in the same WebView. Back
 * steps through WebView history when enabled and otherwise finishes. onKeyDown repeats that on
 * platforms below API 5, where onBackPressed is never called.
 */
package com.velvanor.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.PageWebViewClient;
import unnamed.ProgressChromeClient;

public class WebViewBaseActivity extends Activity {
	/**
	 * Read once at class load and compared in onKeyDown to choose the back-key path.
	 */
	static final int sdkVersion;
	static {
		sdkVersion = Build.VERSION.SDK_INT;
	}
	
	/**
	 * When false, back closes the activity even if the WebView has history.
	 */
	private boolean backHistoryEnabled = true;

	public boolean isBackHistoryEnabled() {
		return backHistoryEnabled;
	}

	public void setBackHistoryEnabled(boolean backHistoryEnabled) {
		this.backHistoryEnabled = backHistoryEnabled;
	}
	
	private WebView webView;
	
	public WebView getWebView() {
		return webView;
	}
	/**
	 * Same view as getWebView, but loadUrl and getCurrentUrl go through this one, so a subclass
	 * can point them elsewhere by overriding it.
	 */
	public WebView getContentWebView() {
		return webView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    // Window features must be requested before setContentView below, or Android throws.
	    enableProgressFeature();
	    // createInstance has to run before the getInstance calls in onResume and onPause.
	    CookieSyncManager.createInstance(this);
		this.webView = createWebView();
		this.setContentView(webView);
	}

	protected void enableProgressFeature() {
	    this.requestWindowFeature(Window.FEATURE_PROGRESS);
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	protected WebView createWebView() {
		WebView v = new WebView(this);
		WebSettings settings = v.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setBuiltInZoomControls(true);
		v.setWebChromeClient(getChromeClient());
		v.setWebViewClient(getWebViewClient());
		return v;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		CookieSyncManager.getInstance().startSync();
	}
	@Override
	protected void onPause() {
		super.onPause();
		CookieSyncManager.getInstance().stopSync();
	}
	
	/**
	 * Each getter just calls its create method, so subclasses can override either layer.
	 */
	protected WebChromeClient getChromeClient() {
		return createChromeClient();
	}
	protected WebChromeClient createChromeClient() {
		return new ProgressChromeClient(this);
	}
	protected WebViewClient getWebViewClient() {
		return createWebViewClient();
	}
	protected WebViewClient createWebViewClient() {
		return new PageWebViewClient(this);
	}
	public boolean handleUrl(WebView view, String url) {
		Uri uri = Uri.parse(url);
		if ("market".equals(uri.getScheme())) {
			this.openUri(uri);
		} else {
			getWebView().loadUrl(url);
		}
		return true;
	}
	protected boolean openUrl(String url) {
		return openUri(Uri.parse(url));
	}
	protected boolean openUri(Uri uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// BROWSABLE limits matches to activities that accept links; if none resolves, the
		// exception is caught and false is returned.
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		try {
			this.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}
	/**
	 * Empty hooks for subclasses to react to page errors and finished loads.
	 */
	public void onPageError(int errorCode, String description, String failingUrl) {}
	public void onPageFinished(String url ) {}
	
	public void loadUrl(String url) {
		getContentWebView().loadUrl(url);
	}
	public String getCurrentUrl() {
		return getContentWebView().getUrl();
	}
	
	@Override
	public void onBackPressed() {
		if (isBackHistoryEnabled()) {
			goBackOrFinish();
		} else {
			closeActivity();
		}
	}
	
	protected void goBackOrFinish() {
		if (getWebView().canGoBack()) {
			getWebView().goBack();
		} else {
			closeActivity();
		}
	}
	protected void closeActivity() {
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean done = false;
		// A repeat count of 0 means a held key acts once. On API 5 and above the key goes to
		// super, which leads to onBackPressed instead.
		if (keyCode == KeyEvent.KEYCODE_BACK && sdkVersion < Build.VERSION_CODES.ECLAIR && event.getRepeatCount() == 0) {
			// onBackPressed is not available before API level 5
			if (isBackHistoryEnabled()) {
				goBackOrFinish();
			} else {
				closeActivity();
			}
			done = true;
		} else {
			done = super.onKeyDown(keyCode, event);
		}
		return done;
	}
	
}
