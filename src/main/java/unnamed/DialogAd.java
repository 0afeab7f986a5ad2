package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * One ad served for a dialog: a title, the image shown and the page its click opens.
 */
public class DialogAd {

    final CharSequence title;
    final Drawable image;
    final Uri clickUrl;

    DialogAd(CharSequence title, Drawable image, Uri clickUrl) {
        this.title = title;
        this.image = image;
        this.clickUrl = clickUrl;
    }
}
