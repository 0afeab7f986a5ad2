package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Global source of the close image, consulted only when an ad has none of its own.
 */
public interface ImageProvider {

    /**
     * Returns a drawable image or null.
     * @return a drawable image or null.
     */
    /*@Nullable*/
    Drawable getImage();
}
