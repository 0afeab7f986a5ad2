package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * Each setter applies its change to the shared registries at once; there is no separate build
 * step.
 */
public class AdConfigBuilder {

    private String subtitle;

    private String title;

    private Context context;

    private AdConfigBuilder() {
    }

    public AdConfigBuilder(Context context) {
        this.context = context;
    }

    public AdConfigBuilder applyDefaults()
    {
        this.applyRcSetting();
        this.linkMiddleflipToBackflip();
        this.setIconProvider(AppSettings.getIconProvider(this.context));

        return this;
    }

    public AdConfigBuilder setTitle(String text) {
        this.title = text;
        // Rewrites both the Backflip and Middleflip items; an empty title or subtitle keeps the
        // registry's current value.
        this.refreshItems();
        return this;
    }

    public AdConfigBuilder setSubtitle(String text) {
        this.subtitle = text;
        this.refreshItems();
        return this;
    }

    public AdConfigBuilder setIconResource(final int resId)
    {
        // Zero clears the icon provider.
        if (resId == 0) {
            return this.setIconProvider((ImageProvider)null);
        }

        // The application context keeps the provider from holding on to an Activity.
        final Context applicationContext = this.context.getApplicationContext();
        return this.setIconProvider(new ImageProvider() {
            @Override
            public Drawable getImage() {
                return applicationContext.getResources().getDrawable(resId);
            }
        });
    }

    public AdConfigBuilder setIconProvider(ImageProvider iconProvider)
    {
        SGInterstitialAd.setImageProvider(iconProvider);
        return this;
    }

    private void applyRcSetting()
    {
        AdNetworkClientFactory.initialize(1);
    }

    private void linkMiddleflipToBackflip()
    {
        DisplayOptionsRegistry registry = DisplayOptionsRegistry.getInstance();
        AdDisplayOptions backflipOptions = registry.getOptions(AdType2.Backflip);
        // Copied so Middleflip's own options stay unchanged. Backflip gets Middleflip's options
        // but keeps its own exit animation.
        AdDisplayOptions middleflipOptions = new AdDisplayOptions(registry.getOptions(AdType2.Middleflip));
        middleflipOptions.exitAnimation = backflipOptions.exitAnimation;
        registry.setOptions(AdType2.Backflip, middleflipOptions);
    }

    private void refreshItems() {
        ItemRegistry registry = ItemRegistry.getInstance();
        this.applyItem(registry, AdType2.Backflip);
        this.applyItem(registry, AdType2.Middleflip);
    }

    private void applyItem(ItemRegistry registry, AdType2 type) {
        AdRequestConfig2 itemConfig = new AdRequestConfig2(registry.getItem(type));
        if (!TextUtils.isEmpty(this.title)) {
            itemConfig.title = this.title;
        }
        if (!TextUtils.isEmpty(this.subtitle)) {
            itemConfig.subtitle = this.subtitle;
        }
        registry.putItem(type, itemConfig);
    }

}
