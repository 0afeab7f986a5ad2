package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * A class holding information to fetch the app configuration.
 * - Each property can be null. Default values are automatically used when the field is null.
 * - Default values are the followings.
 *   - company: The domain name before a package name part.
 *   - version: android application attribute.
 *   - https: false (http)
 *   - uri: {"http" or "https"}://{host}/boot?bundleId={bundleId}&version={version}
 *   - timeout: 10 seconds
 * - Note that when the uri field is null, the host name to fetch config data is built up with
 *   combination of the host and company properties: http(s)://{host}/boot?bundleId=...
 */
public class BootRequest {
    /**
     * startFetch fills null fields on its own copy. platform is copied but never read by
     * BootConfigFetcher.
     */
    String bundleId;
    String platform = "android";
    String company;
    String version;
    String host;
    Boolean https;
    Uri uri;
    Integer timeoutMillis;
    boolean force = false; // check without checking network status

    public BootRequest() {
    }

    /**
     * Field-by-field copy. Strings and Uri are immutable, so sharing them keeps the copy
     * independent.
     */
    public BootRequest(BootRequest other) {
        this();
        this.company = other.company;
        this.host = other.host;
        this.platform = other.platform;
        this.bundleId = other.bundleId;
        this.version = other.version;
        this.https = other.https;
        this.uri = other.uri;
        this.timeoutMillis = other.timeoutMillis;
        this.force = other.force;
    }

    public BootRequest setCompany(String company) {
        this.company = company;
        return this;
    }

    public BootRequest setHost(String host) {
        this.host = host;
        return this;
    }

    /**
     * A non-empty host wins over company, and empty strings count as unset. With packagePrefix
     * null, company "x.y" gives host "x.y". A null return makes startFetch throw.
     */
    String getHostName() {
        if (!TextUtils.isEmpty(host)) {
            return host;
        } else if (!TextUtils.isEmpty(company)) {
            return TextUtils.isEmpty(packagePrefix) ? company : packagePrefix + "." + company;
        } else {
            return null;
        }
    }

    /**
     * Set a platform name
     * @return A builder object
     */
    public BootRequest setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    /**
     * Set a package name to this checker.
     * @param bundleId Package name of the app
     * @return A builder object
     */
    public BootRequest setBundleId(String bundleId) {
        this.bundleId = bundleId;
        return this;
    }

    /**
     * Set a version name to this checker.
     * @param version Version name of the app
     * @return A builder object
     */
    public BootRequest setVersion(String version) {
        this.version = version;
        return this;
    }

    public BootRequest setHttps(Boolean https) {
        this.https = https;
        return this;
    }

    /**
     * Null or false means http.
     */
    boolean isHttps() {
        return Boolean.TRUE.equals(https);
    }

    public BootRequest setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    /**
     * Milliseconds. Used only as the connect timeout.
     */
    public BootRequest setTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    public BootRequest setForce(boolean force) {
        this.force = force;
        return this;
    }

    /** Optional prefix put before the company when building the host name. */
    private static final String packagePrefix = null;
}
