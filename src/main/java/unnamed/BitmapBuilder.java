package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;

public interface BitmapBuilder {
    /**
     * Specifies a bitmap config
     * @return self
     */
    BitmapBuilder setConfig(Bitmap.Config config);

    /**
     * Passed to Canvas.drawBitmap. Null draws with default settings.
     */
    BitmapBuilder setPaint(Paint paint);

    /**
     * Creates an instance of a bitmap using specified size and config
     * @return newly created bitmap
     */
    Bitmap build();

    /**
     * Draws objects on an existing bitmap
     * @param bitmap canvas
     * @return drawn bitmap (nearly equivalent to bitmap param)
     */
    Bitmap render(Bitmap bitmap);
}
