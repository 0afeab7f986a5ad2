/*
 * Inert FullscreenAd: loadAd and showAd return false without calling any listener, and it is never
 * ready. FallbackAdSource uses it in place of a missing ad.
 */
package unnamed;

import android.app.Activity;

public class NullAd implements FullscreenAd {
    @Override
    public boolean loadAd(Activity context, FullscreenAdLoadListener listener) {
        return false;
    }

    @Override
    public void cancelLoad() {
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean showAd(Activity context, AdShowListener listener) {
        return false;
    }

    @Override
    public void destroy() {
    }

    // an empty disabled fullscreenad
}
