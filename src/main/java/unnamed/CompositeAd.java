/*
 * Combines two fullscreen ads into one that loads both at once and shows the first when it is
 * ready, falling back to the second. The load result is reported once, and only after the first ad
 * has settled. If the first loads, success is reported at once; if it fails, the second ad's
 * outcome decides.
 */
package unnamed;

import android.app.Activity;

public class CompositeAd implements FullscreenAd {

    FullscreenAd first;
    FullscreenAd second;

    @SuppressWarnings("unused")
    private CompositeAd() {
        super();
    }

    public CompositeAd(FullscreenAd first, FullscreenAd second) {
        super();
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean loadAd(Activity activity, final FullscreenAdLoadListener listener) {
        // Both parts share this listener, which tells them apart by identity and keeps a done flag
        // so the caller hears one result. Example: the second loads, then the first fails. The
        // second's success is held while the first is still Loading, and the first's failure then
        // reports onLoaded.
        FullscreenAdLoadListener partListener = new FullscreenAdLoadListener() {
            private boolean done;
            private LoadState firstState = LoadState.Loading;
            private LoadState secondState = LoadState.Loading;

            private void dispatchResult(FullscreenAd ad) {
                if (done) return;
                if (firstState == LoadState.Loaded) {
                    done = true;
                    listener.onLoaded(CompositeAd.this);
                } else if (firstState != LoadState.Loading) {
                    switch (secondState) {
                    case Loaded:
                        done = true;
                        listener.onLoaded(CompositeAd.this);
                        break;
                    case Failed:
                        done = true;
                        listener.onLoadFailed(CompositeAd.this);
                        break;
                    default:
                        break;
                    }
                }
            }

            @Override
            public void onLoaded(FullscreenAd ad) {
                if (ad == first) {
                    firstState = LoadState.Loaded;
                    dispatchResult(first);
                } else if (ad == second) {
                    secondState = LoadState.Loaded;
                    dispatchResult(second);
                }
            }

            @Override
            public void onLoadFailed(FullscreenAd ad) {
                if (ad == first) {
                    firstState = LoadState.Failed;
                    dispatchResult(first);
                } else if (ad == second) {
                    secondState = LoadState.Failed;
                    dispatchResult(second);
                }
            }
        };
        // Both loads are started regardless, and the composite counts as started if either part
        // accepted its request.
        boolean firstResult = first.loadAd(activity, partListener);
        boolean secondResult = second.loadAd(activity, partListener);
        return firstResult || secondResult;
    }

    @Override
    public void cancelLoad() {
        first.cancelLoad();
        second.cancelLoad();
    }

    @Override
    public boolean isReady() {
        return first.isReady() || second.isReady();
    }

    @Override
    public boolean showAd(Activity activity, AdShowListener listener) {
        // If the first is ready but its showAd returns false, the second is still tried.
        if (first.isReady() && first.showAd(activity, listener)) {
            return true;
        } else if (second.isReady()) {
            return second.showAd(activity, listener);
        }
        return false;
    }

    /**
     * Fields are nulled, so a repeated destroy does nothing.
     */
    @Override
    public void destroy() {
        if (first != null) {
            first.destroy();
            first = null;
        }
        if (second != null) {
            second.destroy();
            second = null;
        }
    }
}
