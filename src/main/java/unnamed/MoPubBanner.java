/*
 * Wraps a MoPubView as a RectangleAd: load starts the request, and the banner callbacks set a
 * loaded flag and notify the listener. The listener is called at most once, on the first load or
 * failure, and is then dropped. It must therefore be set before load to hear the result.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class MoPubBanner implements MoPubView.BannerAdListener, RectangleAd {

    private MoPubView bannerView;
    private boolean loaded;
    private RectangleAdListener listener;

    protected MoPubView getBannerView() {
        return bannerView;
    }

    public MoPubBanner(Context context, String adUnitId) {
        bannerView = new MoPubView(context);
        bannerView.setAdUnitId(adUnitId);
        bannerView.setBannerAdListener(this);
    }

    private MoPubBanner() {
    }

    @Override
    public boolean isLoaded() {
        return this.loaded;
    }

    @Override
    public View getView()
    {
        // The view is handed out only after a successful load. The flag is never set back to
        // false, so a later failure does not hide the view.
        return this.loaded ? this.bannerView : null;
    }

    @Override
    public void load() {
        this.bannerView.loadAd();
    }

    @Override
    public void destroy() {
        if (this.bannerView != null)
            this.bannerView.destroy();
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        this.loaded = true;
        if (this.listener != null) {
            this.listener.onLoaded(this);
            this.listener = null;
        }
    }

    @Override
    public void setListener(RectangleAdListener listener) {
        this.listener = listener;
    }

    /**
     * A failure that arrives after the listener was dropped is not reported anywhere, and clicks,
     * expansion and collapse are ignored.
     */
    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        if (this.listener != null) {
            this.listener.onFailed(this);
            this.listener = null;
        }
    }

    @Override
    public void onBannerClicked(MoPubView banner) {

    }

    @Override
    public void onBannerExpanded(MoPubView banner) {

    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {

    }
}
