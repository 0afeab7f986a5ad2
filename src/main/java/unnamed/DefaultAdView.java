/*
 * SiteConfig subtype that adds no fields or behaviour of its own.
 */
package unnamed;

public class DefaultAdView extends SiteConfig {
}
