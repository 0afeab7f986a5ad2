/*
 * Builds ad content from an AppInfo result. The icon becomes the image, and the app's name string
 * is parsed as the click Uri.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;

class AdContentImpl implements AdContent {

    private Drawable image;
    private Uri clickUrl;

    public static AdContentImpl fromResponse(AppInfo appInfo) {
        AdContentImpl content = new AdContentImpl();
        content.image = appInfo.getIcon();
        content.clickUrl = Uri.parse(appInfo.getName());
        return content;
    }

    @Override
    public Drawable getImage() {
        return image;
    }

    @Override
    public Uri getClickUrl() {
        return clickUrl;
    }
}
