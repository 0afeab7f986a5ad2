/*
 * Sends one GET to an access-log URL carrying a site query parameter, the WebView cookies stored
 * for that host and the app's user agent. Every public constructor ends in the private one, which
 * fixes the URI and the user agent. start hands the work to an AccessLogTask, which calls
 * fetchBody off the main thread. fetchBody reads the host's cookies from the CookieManager before
 * the request and, after a 200, writes the cookies back, so the CookieManager holds state shared
 * across requests.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;

public final class AccessLogClient implements LogRequester
{
    /**
     * Default endpoint; buildSiteUri appends the site parameter to it.
     */
    public static final Uri ACCESS_LOG_URL = Uri.parse("http://log.example/accesslog.php");
    /**
     * Package-private so AccessLogTask can read it; it already holds the site parameter.
     */
    Uri uri;
    private String userAgent;
    private Context context;

    private static String packageNameOf(Context context){
        return context.getPackageName();
    }

    /**
     * Appends site=sitePrefix + "." + packageId, so packageId "com.foo" gives
     * site=<sitePrefix>.com.foo; an empty or null packageId throws before any URI is built.
     */
    private static Uri buildSiteUri(Uri siteUri, String packageId) {
        if (TextUtils.isEmpty(packageId)) throw new IllegalArgumentException("packageId cannot be null");
        return siteUri.buildUpon().appendQueryParameter("site", sitePrefix + '.' + packageId).build();
    }

    private AccessLogClient() {
    }

    /**
     * Chains through the three-argument constructor, so the resource URL also gets the site
     * parameter.
     */
    public AccessLogClient(Context context)
    {
        // The context's package name serves as the package id. A string resource access_log_url
        // replaces ACCESS_LOG_URL.
        this(context, packageNameOf(context), Uri.parse(StringResources.getStringOrDefault(context, "access_log_url", ACCESS_LOG_URL.toString())));
    }

    public AccessLogClient(Context context, String packageId)
    {
        this(context, packageId, ACCESS_LOG_URL);
    }

    public AccessLogClient(Context context, String packageId, Uri siteUri)
    {
        this(context, buildSiteUri(siteUri, packageId));
    }

    private AccessLogClient(Context context, Uri siteUri) {
        this.context = context;
        uri = siteUri;
        // Read once here and reused for every request this client makes.
        userAgent = AppSettings.getUserAgent(context);
        // Must run before fetchBody calls CookieSyncManager.getInstance(), which needs an existing
        // instance.
        CookieSyncManager.createInstance(context);
    }

    /**
     * Each call builds and executes a new task, and the returned task is the one the listener
     * receives.
     */
    @Override public RequestTask start(TaskListener listener) {
        AccessLogTask task = new AccessLogTask(this, listener);
        task.execute();
        return task;
    }

    // Copies the WebView cookies of the log host into a store; null when there are none.
    private CookieStore loadCookies() {
        CookieStore cookieStore = new BasicCookieStore();
        String cookieString = CookieManager.getInstance().getCookie(uri.getHost());
        Log.v("cookieString", cookieString == null ? "null" : "length=" + cookieString.length());
        // A null return lets fetchBody keep the HTTP client's own empty cookie store.
        if (cookieString == null || cookieString.length()<=0){
            return null;
        }
        String[]cookieSource=cookieString.split(";");
        for(int i=0;cookieSource.length>i;i++){
            // Pairs that do not split into exactly two parts are dropped, e.g. "a=b=c" gives three
            // parts and "flag" gives one.
            String[] keyValueSet = cookieSource[i].split("=");
            if (keyValueSet.length != 2) {
                continue;
            }
            BasicClientCookie clientCookie = new BasicClientCookie(keyValueSet[0], keyValueSet[1]);
            clientCookie.setDomain(uri.getHost());
            cookieStore.addCookie(clientCookie);
        }

        return cookieStore;
    }

    // Returns the body on HTTP 200, else null; cookies received are written back to the CookieManager.
    String fetchBody(String url) throws IOException {
        Log.v("accesslog", ""+url);

        CookieStore origCookies = loadCookies();
        HttpGet getReq = new HttpGet(url);
        DefaultHttpClient client=new DefaultHttpClient();
        if(origCookies!=null){
            Log.v("cookieString","has cookie string");
            client.setCookieStore(origCookies);
        }
        client.getParams().setParameter(CoreProtocolPNames.USER_AGENT, userAgent);
        HttpResponse response = client.execute(getReq);
        String body = null;
        // Any status other than 200 leaves body null, which AccessLogTask reports as a failure.
        if (HttpURLConnection.HTTP_OK == response.getStatusLine().getStatusCode()) {
            // The client's store holds the sent cookies plus any the response set, and all of them
            // are copied back under the log host.
            List<Cookie> cookies = client.getCookieStore().getCookies();
            for (Cookie ck : cookies) {
                String cookieString = ck.getName() + "=" + ck.getValue();
                CookieManager.getInstance().setCookie(uri.getHost(), cookieString);
                CookieSyncManager.getInstance().sync();
            }

            body = EntityUtils.toString(response.getEntity(), "UTF-8");
        }
        client.getConnectionManager().shutdown();
        return body;
    }
}
