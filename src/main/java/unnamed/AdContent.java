package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * SGInterstitialAd rejects content in which either value is null.
 */
public interface AdContent {

    /*@Nullable*/Drawable getImage();

    /**
     * Gets click url.
     * A subclass whose #getImage() returns non-null value should provide a non-null
     * click url.
     *
     * @return clickable url.
     */
    /*@Nullable*/ Uri getClickUrl();
}
