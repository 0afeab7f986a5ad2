/*
 * Configures interstitial ads by writing into shared registries and a static image hook, not by
 * building an object: each setter changes global state at once and returns the builder for
 * chaining. Title and subtitle changes go straight into the item entries of both Backflip and
 * Middleflip. The close image goes to SGInterstitialAd. So the settings outlive the builder and
 * apply to every later ad.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

public class AdConfigBuilder {

    private String subtitle;

    private String title;

    private Context context;

    private AdConfigBuilder() {
    }

    public AdConfigBuilder(Context context) {
        this.context = context;
    }

    /**
     * Runs the network initialisation, rewrites the Backflip display options, then installs the
     * close image provider that AppSettings returns for this context.
     */
    public AdConfigBuilder applyDefaults()
    {
        this.applyRcSetting();
        this.linkMiddleflipToBackflip();
        this.setCloseImageProvider(AppSettings.getCloseImageProvider(this.context));

        return this;
    }

    public AdConfigBuilder setTitle(String text) {
        this.title = text;
        this.refreshItems();
        return this;
    }

    public AdConfigBuilder setSubtitle(String text) {
        this.subtitle = text;
        this.refreshItems();
        return this;
    }

    /**
     * The provider keeps the application context rather than the builder's context, and it loads
     * the drawable again on every getImage call.
     */
    public AdConfigBuilder setCloseImageResource(final int resId)
    {
        // Zero clears the close image provider.
        if (resId == 0) {
            return this.setCloseImageProvider(null);
        }

        final Context applicationContext = this.context.getApplicationContext();
        return this.setCloseImageProvider(new ImageProvider() {
            @Override
            public Drawable getImage() {
                return applicationContext.getResources().getDrawable(resId);
            }
        });
    }

    public AdConfigBuilder setCloseImageProvider(ImageProvider closeImageProvider)
    {
        SGInterstitialAd.setImageProvider(closeImageProvider);
        return this;
    }

    private void applyRcSetting()
    {
        AdNetworkClientFactory.initialize(1);
    }

    /**
     * Replaces the Backflip display options with a copy of the Middleflip options that takes its
     * exit animation from the current Backflip options; the Middleflip entry itself is left
     * unchanged.
     */
    private void linkMiddleflipToBackflip()
    {
        DisplayOptionsRegistry registry = DisplayOptionsRegistry.getInstance();
        AdDisplayOptions backflipOptions = registry.getOptions(InterstitialAdType.Backflip);
        AdDisplayOptions middleflipOptions = new AdDisplayOptions(registry.getOptions(InterstitialAdType.Middleflip));
        middleflipOptions.exitAnimation = backflipOptions.exitAnimation;
        registry.setOptions(InterstitialAdType.Backflip, middleflipOptions);
    }

    private void refreshItems() {
        ItemRegistry registry = ItemRegistry.getInstance();
        this.applyItem(registry, InterstitialAdType.Backflip);
        this.applyItem(registry, InterstitialAdType.Middleflip);
    }

    /**
     * A null or empty builder value leaves the registered title or subtitle as it was, so passing
     * one later keeps the earlier text in the registry.
     */
    private void applyItem(ItemRegistry registry, InterstitialAdType type) {
        AdItemSettings itemConfig = new AdItemSettings(registry.getItem(type));
        if (!TextUtils.isEmpty(this.title)) {
            itemConfig.title = this.title;
        }
        if (!TextUtils.isEmpty(this.subtitle)) {
            itemConfig.subtitle = this.subtitle;
        }
        registry.putItem(type, itemConfig);
    }

}
