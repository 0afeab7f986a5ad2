/*
 * Scales one source bitmap into a target area sized by ResizeMode and draws it with an optional
 * Paint. build allocates a new bitmap using the chosen config. render draws onto a caller-supplied
 * bitmap instead.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A helper class to resize a bitmap with ResizeMode
 */
class ResizingBitmapBuilder implements BitmapBuilder {
    private Bitmap bitmap;
    private int width;
    private int height;
    private ResizeMode resizeMode;
    private Bitmap.Config config = Bitmap.Config.ARGB_8888;
    private Paint paint;

    private ResizingBitmapBuilder() {
    }

    public ResizingBitmapBuilder(Bitmap bitmap, int width, int height, ResizeMode resizeMode) {
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        this.resizeMode = resizeMode;
    }

    @Override
    public BitmapBuilder setConfig(Bitmap.Config config) {
        this.config = config;
        return this;
    }

    @Override
    public BitmapBuilder setPaint(Paint paint) {
        this.paint = paint;
        return this;
    }

    @Override
    public Bitmap build() {
        // Passing null makes render allocate the output bitmap itself.
        return render(null);
    }

    @Override
    public Bitmap render(Bitmap bitmap) {
        int width, height;
        RectF rf = null;
        // A null resizeMode throws NullPointerException here.
        switch (this.resizeMode) {
            case Fill:
                width = this.width;
                height = this.height;
                break;
            case AspectFit:
                width = this.bitmap.getWidth();
                height = this.bitmap.getHeight();
                // The smaller ratio keeps the whole source inside the bounds. For example, a
                // 200x100 source with 100x100 bounds gives min(0.5, 1.0) = 0.5 and an output of
                // 100x50.
                float ratio = Math.min((float)this.width / (float)width, (float)this.height / (float)height);
                // Compound assignment truncates the float product back to int, so fractional
                // pixels are dropped.
                width *= ratio;
                height *= ratio;
                break;
            case AspectFill:
                width = this.bitmap.getWidth();
                height = this.bitmap.getHeight();

                // The output bitmap has the requested size
                int boundsWidth = this.width;
                int boundsHeight = this.height;

                // The larger ratio makes the source cover the bounds. For example, a 200x100
                // source into 100x100 gives scale 1, a 200x100 rectangle offset by (-50, 0), and
                // 50 pixels cropped on each side.
                float scale = Math.max(boundsWidth / (float)width, boundsHeight / (float)height);
                rf = new RectF(0, 0, width * scale, height * scale);
                rf.offset((boundsWidth - rf.width()) / 2, (boundsHeight - rf.height()) / 2);
                width = boundsWidth;
                height = boundsHeight;
                break;
            default:
                return null;
        }

        if (bitmap == null) {
            // The config applies only to a bitmap allocated here; a passed-in bitmap keeps its
            // own.
            bitmap = Bitmap.createBitmap(width, height, this.config);
        }
        Canvas canvas = new Canvas(bitmap);
        // For Fill and AspectFit the draw target is the whole canvas, so a caller-supplied bitmap
        // is filled entirely and the computed width and height go unused.
        RectF bounds = (rf == null) ? new RectF(0, 0, canvas.getWidth(), canvas.getHeight()) : rf;
        canvas.drawBitmap(this.bitmap, null, bounds, this.paint);
        return bitmap;
    }
}
