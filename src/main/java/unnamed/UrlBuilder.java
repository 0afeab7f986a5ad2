package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * Provides various types of relevant application URIs.
 * Web URIs are defined relative to the config domain.
 */
public class UrlBuilder {

    private Context context;
    private SiteConfig config;

    private UrlBuilder() {
    }

    /**
     * @param context the context
     * @param config the config object for the service
     */
    public UrlBuilder(Context context, SiteConfig config) {
        this.context = context;
        this.config = config;
    }

    private SiteConfig getConfig() {
        return config;
    }

    /**
     * @return the service hostname as defined by service
     */
    public String getDomain() {
        return getConfig().domain;
    }

    /**
     * @return the application code (primary key)
     */
    public String getAppCode() {
        return getConfig().appCode;
    }

    /**
     * @return the locale for URLs
     */
    public String getLocale() {
        return getConfig().locale;
    }

    /**
     * @return base URI for defining relative URIs
     */
    public Uri getBaseUri() {
        return Uri.parse("http://" + getDomain());
    }

    /**
     * Returns a URI on the base URI with the given path, with the
     * application code injected for @appcode@.
     * @param path the path starting with a / (local vars already injected)
     * @return the final URI
     */
    public Uri buildPathUri(String path) {
        // Replaces every occurrence of the token. With app code "abc", "/x/@appcode@/y" becomes
        // "/x/abc/y". encodedPath keeps the path as given, so it must already be encoded and start
        // with a slash.
        String fullPath = path.replace("@appcode@", getAppCode());
        return getBaseUri().buildUpon().encodedPath(fullPath).build();
    }

    private Uri buildPageUri(String pageName) {
        // appendPath encodes each segment. Page "help" with app code "abc" gives "/page/help/abc"
        // on the base URI.
        return getBaseUri().buildUpon()
                .appendPath("page")
                .appendPath(pageName)
                .appendPath(getAppCode())
                .build();
    }

    /**
     * @return the web help page URI for this application
     */
    public Uri getHelpUri() {
        return buildPageUri("help").buildUpon().build();
    }

    /**
     * @return the web about page URI for this application
     */
    public Uri getAboutUri() {
        return buildPageUri("about");
    }

    /**
     * @return the morelink page URL for this application
     */
    public Uri getMoreLinkUri() {
        // Uses the locale instead of the app code, so locale "en" gives "/page/en/morelink".
        return getBaseUri().buildUpon()
                .appendPath("page")
                .appendPath(getLocale())
                .appendPath("morelink")
                .build();
    }

}
