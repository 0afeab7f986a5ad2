/*
 * Draws the close-button icon into a new square bitmap: a black filled circle, a white ring and a
 * white diagonal cross. render sets up the canvas, scale, bounds and base paint in fields, then
 * calls the draw steps in order. Each step copies the base paint, so their color and stroke
 * settings never leak into one another. The draw methods depend on render having set those fields
 * first.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.TypedValue;

class CloseIconRenderer {

    static final int DEFAULT_SIZE = 80;

    // rendered grid base size
    private float baseSize = 40;

    private Canvas canvas;
    private float scale;

    private Paint paint;
    private RectF bounds;

    /**
     * Example: size 80 at density 1.5 gives 120 px, so scale is 120 / 40 = 3, and every grid unit
     * below covers 3 pixels.
     */
    Bitmap render(Context context, int size) {
        // create empty image
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float dipSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, metrics);
        // Casting drops the fraction, so the bitmap can be up to one pixel smaller than the exact
        // dip size.
        int pxSize = (int) dipSize;     // truncate

        Bitmap bitmap = Bitmap.createBitmap(pxSize, pxSize, Bitmap.Config.ARGB_8888);
        bitmap.setDensity(metrics.densityDpi);

        // rendering target
        canvas = new Canvas(bitmap);

        // the canvas handles scaling --- drawing below uses base size coordinates
        scale = pxSize / baseSize;
        canvas.scale(scale, scale);

        // landscape for rendering (in scaled coord space)
        bounds = new RectF(0, 0, baseSize, baseSize);

        paint = new Paint();
        paint.setAntiAlias(true);

        // Later shapes paint over earlier ones, so the ring covers the circle and the cross sits
        // on top of both.
        drawBackground();
        drawShadow();
        drawRing();
        drawCross();

        return bitmap;
    }

    private RectF insetRect(RectF rect, float emFactor) {
        return insetRect(rect, emFactor, emFactor);
    }

    /**
     * Works on a copy, so the shared bounds rectangle is never shrunk by a draw step.
     */
    private RectF insetRect(RectF rect, float emFactorX, float emFactorY) {
        RectF result = new RectF(rect);
        result.inset(emFactorX, emFactorY);
        return result;
    }

    private void drawBackground() {
        Paint paintLocal = new Paint(paint);
        paintLocal.setColor(Color.TRANSPARENT);
        paintLocal.setStyle(Paint.Style.FILL);
        canvas.drawRect(bounds, paintLocal);
    }

    private void drawShadow() {
        Paint paintLocal = new Paint(paint);
        paintLocal.setColor(Color.BLACK);
        paintLocal.setStyle(Paint.Style.FILL);
        canvas.drawOval(insetRect(bounds, .5f), paintLocal);
    }

    private void drawRing() {
        Paint paintLocal = new Paint(paint);
        paintLocal.setColor(Color.WHITE);
        paintLocal.setStyle(Paint.Style.STROKE);
        paintLocal.setStrokeWidth(2.4f);
        // The ring's 2.4-unit stroke is centered 3 units in from the edge, spanning about 1.8 to
        // 4.2, inside the black circle that starts at 0.5.
        canvas.drawOval(insetRect(bounds, 3f), paintLocal);
    }

    private void drawCross() {
        Paint paintLocal = new Paint(paint);
        paintLocal.setColor(Color.WHITE);
        paintLocal.setStyle(Paint.Style.STROKE);
        paintLocal.setStrokeWidth(6f);

        // center rect
        RectF centerRect = insetRect(bounds, 12f);

        Path path = new Path();
        path.moveTo(centerRect.left, centerRect.top);
        path.lineTo(centerRect.right, centerRect.bottom);
        path.moveTo(centerRect.right, centerRect.top);
        path.lineTo(centerRect.left, centerRect.bottom);

        canvas.drawPath(path, paintLocal);
    }
}
