/*
 * Produces the default close-button bitmap by running a fresh renderer, at 80 dip unless a size is
 * given.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

class CloseIconFactory {
    static Bitmap createCloseBitmap(Context context) {
        return createCloseBitmap(context, CloseIconRenderer.DEFAULT_SIZE);
    }

    static Bitmap createCloseBitmap(Context context, int size) {
        return new CloseIconRenderer().render(context, size);
    }

}
