/*
 * Common contract for fullscreen ads: load, check readiness, show, destroy; a false return means
 * nothing started.
 */
package unnamed;

import android.app.Activity;

public interface FullscreenAd {
    boolean loadAd(Activity context, FullscreenAdLoadListener listener);

    void cancelLoad();

    boolean isReady();

    boolean showAd(Activity context, AdShowListener listener);

    void destroy();
}
