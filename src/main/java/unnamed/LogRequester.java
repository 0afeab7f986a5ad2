/*
 * Starts a log request that reports to a TaskListener; sitePrefix begins the site parameter.
 */
package unnamed;

public interface LogRequester
{
    static final String sitePrefix = "backflip";
    RequestTask start(TaskListener listener);
}
