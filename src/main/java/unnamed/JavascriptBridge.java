/*
 * Runs JavaScript in a WebView and routes each result back to a Java callback. evaluate registers
 * a wrapped callback under a new id and loads a javascript: URL that passes the script's return
 * value to the receiver object exposed under a per-bridge interface name; the receiver removes the
 * callback by id and invokes it, which then hops to the UI or main thread.
 */
package unnamed;

import android.app.Activity;
import android.webkit.WebView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class JavascriptBridge {
    Map<String, ScriptResultCallback> pendingCallbacks;
    private long callbackCounter;
    private String interfaceName;
    private JavascriptReceiver receiver;
    private WebView webView;

    private JavascriptBridge() {
        // Replies arrive on the page's thread, evaluations start on the UI thread.
        this.pendingCallbacks = Collections.synchronizedMap(new HashMap<String, ScriptResultCallback>());
        this.callbackCounter = 0;
        this.receiver = new JavascriptReceiver(this);
    }

    /**
     * With addInterfaceNow false, addInterface must be called before evaluate, or the page has no
     * object to report back to.
     */
    public JavascriptBridge(WebView webView, boolean addInterfaceNow) {
        this();
        this.interfaceName = this.createInterfaceName();
        this.webView = webView;
        if (addInterfaceNow) {
            this.addInterface();
        }
    }

    public JavascriptBridge(WebView w) {
        this(w, true);
    }

    public void addInterface() {
        this.webView.addJavascriptInterface(this.receiver, this.getInterfaceName());
    }

    public String getInterfaceName() {
        return this.interfaceName;
    }

    protected String createInterfaceName() {
        return "__jse_" + System.currentTimeMillis() + '_' + (long) (Math.random() * Long.MAX_VALUE);
    }

    // Runs the script in the page and passes its result back through the receiver under a fresh id.
    public String evaluate(Activity activity, String script, ScriptResultCallback aCallback) {
        String id = this.nextCallbackId();
        // The script becomes the body of an immediately called function, so it must use return to
        // produce a result; with id <name>.3 the page calls <name>.___receive('<name>.3', value).
        String code = new StringBuilder().append("javascript:").append(this.getInterfaceName()).append(".___receive('").append(id).append("', (function() {").append(script).append("})());").toString();
        // Stored before loading the URL so the reply cannot arrive before its callback is
        // registered.
        this.pendingCallbacks.put(id, this.wrapCallback(activity, aCallback));
        this.webView.loadUrl(code);
        return id;
    }

    private ScriptResultCallback wrapCallback(Activity activity, ScriptResultCallback aCallback) {
        if (activity == null) {
            return new MainThreadCallback(this, aCallback);
        }
        return new ActivityResultCallback(this, activity, aCallback);
    }

    protected String nextCallbackId() {
        ++this.callbackCounter;
        return this.interfaceName + "." + this.callbackCounter;
    }
}
