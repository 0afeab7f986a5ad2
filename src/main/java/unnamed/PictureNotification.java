/*
 * Builds and posts a push notification from a message bundle: title and tap action from the base
 * class, an optional large icon sent inline, and on newer platforms an optional big picture loaded
 * from a URI. Pictures from http or https are downloaded into the app cache under a name derived
 * from the URI, reused until they are an hour old, and read back from that file; content and
 * resource URIs go through the content resolver. All loading runs on the calling thread, and
 * picture failures are swallowed so the plain notification is still posted.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PictureNotification extends BaseNotification {
    /**
     * Every notification uses this one id, so a new message replaces the one still on screen
     * instead of adding another.
     */
    private static final int NOTIFICATION_ID = 1000;
    /**
     * Cache files start with this prefix; clearOldCache deletes only files carrying it and leaves
     * the rest of the cache directory alone.
     */
    private static final String PICTURE_CACHE_PREFIX = "Push-PictureImage-";
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, one hour, measured against each cached file's last-modified
     * time.
     */
    private static final long CACHE_MAX_AGE_MS = 60 * 60 * 1000;

    public PictureNotification(@NonNull Context context) {
        super(context);
    }

    public void showNotification(Bundle message) {
        Intent contentIntent = getContentIntent(message);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and overwrites its
        // extras with the latest message's intent, in step with the single notification id.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        String text = message.getString(BODY_KEY);
        CharSequence title = getTitle(message);
        // Looked up by resource name; null when the app defines no such string, which leaves the
        // notification without ticker text.
        String ticker = ResourceUtils.getStringResource(context, "push__message_received");

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(getAppIconRes(message))
                .setTicker(ticker)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent);
        // May block on a network download before the notification is built.
        applyBigPicture(message, builder);

        // The icon arrives either as raw bytes or as a Base64 string in the bundle;
        // decodeByteArray returns null for bytes it cannot decode, which leaves the notification
        // without an icon.
        byte[] iconData = getByteArrayExtra(message, ICON_DATA_KEY);
        Bitmap icon = null;
        if (iconData != null) {
            icon = BitmapFactory.decodeByteArray(iconData, 0, iconData.length);
        }

        Notification notification;
        // GINGERBREAD_MR1 is API 10. Above it the builder takes the large icon; on 10 and below
        // the bitmap is put into the built notification's content view at the platform "icon" view
        // id, and is recycled when that id cannot be found.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            if (icon != null) {
                builder.setLargeIcon(icon);
            }
            notification = builder.build();
        } else {
            notification = builder.build();
            if (icon != null) {
                int id = ResourceUtils.getSystemIdentifier("id", "icon");
                if (id > 0) {
                    notification.contentView.setImageViewBitmap(id, icon);
                } else {
                    icon.recycle();
                }
            }
        }
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification);
    }

    /**
     * アイコン画像を取得します
     */
    private byte[] getByteArrayExtra(Bundle message, String key) {
        // Returns the bytes as stored, the decoded text, or null for a missing key, any other
        // value type, or text that Base64.decode rejects with a runtime exception.
        Object value = message.get(key);
        if (value == null) {
            return null;
        }
        if (value instanceof byte[]) {
            return (byte[]) value;
        }
        if (value instanceof String) {
            byte[] data = null;
            try {
                data = Base64.decode((String) value, Base64.DEFAULT);
            } catch (RuntimeException ignored) {
            }
            return data;
        }
        return null;
    }

    /**
     * アプリアイコン設定
     */
    private int getAppIconRes(Bundle message) {
        // The small icon is the application's own icon from its manifest info.
        return context.getApplicationInfo().icon;
    }

    /**
     * 画像を表示するスタイルを付与する
     */
    private void applyBigPicture(Bundle message, NotificationCompat.Builder builder) {
        // The big picture style needs API 16 (JELLY_BEAN); below that, and when the URL is empty
        // or loading fails, the builder keeps its plain style.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return;
        }
        String pictureUrl = message.getString(PUSH_IMAGE_URL_KEY);
        if (TextUtils.isEmpty(pictureUrl)) {
            return;
        }
        Uri imageUri = Uri.parse(pictureUrl);
        if (imageUri == null) {
            return;
        }
        try {
            // Any exception while loading or styling, including an unsupported scheme or a failed
            // download, is caught below so the notification still posts.
            Bitmap picture = loadBitmap(imageUri);
            if (picture == null) {
                return;
            }
            String text = message.getString(BODY_KEY);
            CharSequence title = getTitle(message);
            NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle()
                    .bigPicture(picture)
                    .setBigContentTitle(title)
                    .setSummaryText(text);
            builder.setStyle(style);
        } catch (Exception ignored) {
        }
    }


    /**
     * Decodes in two passes over two separately opened streams, because the bounds-only pass
     * consumes the first stream.
     */
    private Bitmap loadBitmap(Uri uri) throws IOException {
        InputStream in = null;
        try {
            in = openStream(uri);
            if (in == null) {
                return null;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Reads only the image size into opts.outWidth without allocating pixel memory.
            opts.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(in, null, opts);
            // For http URIs the second open reads the file cached by the first, so the image is
            // downloaded once.
            in.close();

            in = openStream(uri);
            if (in == null) {
                return null;
            }

            Bitmap b;
            // The target width comes from a named dimension resource, in pixels.
            int targetWidth = ResourceUtils.getDimensionPixelSize(context, "push__big_picture_width");
            if (opts.outWidth > targetWidth) {
                BitmapFactory.Options sampleOpts = new BitmapFactory.Options();
                // Integer division truncates before rounding: a 2000-pixel-wide image against a
                // 720-pixel target gives 2000 / 720 = 2, so it is decoded at about half size; an
                // image no wider than the target is decoded whole.
                sampleOpts.inSampleSize = Math.round(opts.outWidth / targetWidth);

                b = BitmapFactory.decodeStream(in, null, sampleOpts);
            } else {
                b = BitmapFactory.decodeStream(in);
            }

            if (in != null) {
                in.close();
            }
            return b;
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    /**
     * Content and android.resource URIs are opened through the content resolver, http and https
     * through the file cache; scheme comparison ignores case.
     */
    private InputStream openStream(Uri uri) throws IOException {
        InputStream in;
        final String scheme = uri.getScheme();
        if ("android.resource".equalsIgnoreCase(scheme) || "content".equalsIgnoreCase(scheme)) {
            in = context.getContentResolver().openInputStream(uri);
        } else if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            in = openHttpStream(uri);
        } else {
            // This reaches applyBigPicture's catch, so a picture with any other scheme is simply
            // left out.
            throw new IOException("Unsupported scheme:" + scheme);
        }
        return in;
    }

    /**
     * Returns a stream on a local copy of the URL, downloading it first only when no cached copy
     * exists.
     */
    private InputStream openHttpStream(Uri uri) throws IOException {
        // Expired files are purged on every http load, before the cache is checked for this URI.
        clearOldCache();
        URL url = new URL(uri.toString());

        String name = PICTURE_CACHE_PREFIX;
        try {
            // The name is the prefix plus 40 hex characters of the URI's SHA-1, so each distinct
            // URI string gets its own file.
            name += hashUri(uri);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException ignore) {
        }
        File cacheFile = new File(context.getCacheDir(), name);
        if (!cacheFile.exists()) {
            InputStream in = null;
            OutputStream out = null;
            // Follow-redirects is a static setting shared by all HttpURLConnections in the
            // process; the previous value is put back in finally.
            boolean prev = HttpURLConnection.getFollowRedirects();
            try {
                HttpURLConnection.setFollowRedirects(true);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setUseCaches(true);
                in = new BufferedInputStream(conn.getInputStream());
                // Any status other than 200 throws before the cache file is opened for writing, so
                // the catch's delete finds nothing to remove.
                final int responseCode = conn.getResponseCode();
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    throw new IOException("Request not succeeded. code=" + conn.getResponseCode());
                }
                out = new BufferedOutputStream(new FileOutputStream(cacheFile));
                byte[] bytes = new byte[1024];
                int len;

                // Copies the body in 1024-byte chunks until read returns -1 at end of stream.
                while ((len = in.read(bytes, 0, bytes.length)) != -1) {
                    out.write(bytes, 0, len);
                }
            } catch (IOException e) {
                // A partial file would be reused as the picture, so it is removed.
                cacheFile.delete();
                throw e;
            } finally {
                HttpURLConnection.setFollowRedirects(prev);
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            }
        }
        // A cached file is returned with no network access; the caller owns this stream and must
        // close it.
        return new FileInputStream(cacheFile);
    }

    private String hashUri(Uri uri)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // SHA-1 yields 20 bytes over the URI's UTF-8 text, which toHex renders as 40 uppercase
        // characters.
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        byte[] bytes = uri.toString().getBytes("UTF-8");
        digest.update(bytes, 0, bytes.length);
        return toHex(digest.digest());
    }

    private final static String HEX_DIGITS = "0123456789ABCDEF";

    private String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // A byte is sign-extended to int before shifting, so the mask is needed: byte 0xAB
            // (-85) gives (-85 >>> 4) & 0x0f = 0xA, then -85 & 0x0f = 0xB, appending "AB".
            sb.append(HEX_DIGITS.charAt((b >>> 4) & 0x0f));
            sb.append(HEX_DIGITS.charAt(b & 0x0f));
        }
        return sb.toString();
    }

    /**
     * Deletes prefixed cache files last modified more than an hour ago, so one URL is fetched
     * again at most about once an hour.
     */
    private void clearOldCache() {
        File cacheDir = context.getCacheDir();

        final long cutoff = System.currentTimeMillis() - CACHE_MAX_AGE_MS;
        File[] files = cacheDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().startsWith(PICTURE_CACHE_PREFIX) && file.lastModified() < cutoff;
            }
        });

        // listFiles returns null when the directory cannot be listed, and then nothing is deleted;
        // a failed delete is ignored.
        if (files != null) {
            for (File file: files) {
                file.delete();
            }
        }
    }
}
