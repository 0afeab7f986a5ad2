package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * A utility class for various bitmap operations
 */
public class BitmapUtils {
    /**
     * Compress bitmap into byte array
     * @param compressFormat those available: png compress, jpeg, webp
     * @param quality compression quality passed to Bitmap.compress
     * @return compressed bytes, or null if compression failed
     */
    public static byte[] compressToBytes(Bitmap bitmap, Bitmap.CompressFormat compressFormat, int quality) {
        // For PNG, Bitmap.compress ignores quality.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        boolean result = bitmap.compress(compressFormat, quality, out);
        if (!result) {
            return null;
        } else {
            return out.toByteArray();
        }
    }

    /**
     * The output bitmap uses ARGB_8888.
     */
    public static Bitmap resize(Bitmap bitmap, int width, int height, ResizeMode resizeMode) {
        return resize(bitmap, width, height, resizeMode, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap resize(Bitmap bitmap, int width, int height, ResizeMode resizeMode, Bitmap.Config config) {
        return createResizer(bitmap, width, height, resizeMode).setConfig(config).build();
    }

    /**
     * Returns the builder unbuilt, so a paint or config can be set before build or render.
     */
    public static BitmapBuilder createResizer(Bitmap bitmap, int width, int height, ResizeMode resizeMode) {
        return new ResizingBitmapBuilder(bitmap, width, height, resizeMode);
    }
}
