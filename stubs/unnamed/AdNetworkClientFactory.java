// Stand-in for the vendor's own ad network client (Backflip/Middleflip ad server, not available):
// makes no network call and answers every request, on the main thread, with one plain ad whose
// click URL is the request URL's /click and whose image is a placeholder shape.
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class AdNetworkClientFactory {

    public AdNetworkClientFactory(Context context) {
    }

    /** The mode picks nothing here: there is one plain ad for every request. */
    public static void initialize(int mode) {
    }

    public AdNetworkClient createClient(AdRequestParams params) {
        return createClient(AdUrls.BACKFLIP_URL, params);
    }

    public AdNetworkClient createClient(final Uri uri, final AdRequestParams params) {
        return new AdNetworkClient() {
            @Override
            public AdRequestHandle schedule(final ResultListener listener) {
                final AdRequestHandle handle = new AdRequestHandle();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (handle.cancelled) {
                            return;
                        }
                        handle.finished = true;
                        listener.onAppInfo(handle, new AppInfo() {
                            @Override
                            public String getName() {
                                return Uri.withAppendedPath(uri, "click").toString();
                            }

                            @Override
                            public Drawable getIcon() {
                                ShapeDrawable image = new ShapeDrawable();
                                image.setIntrinsicWidth(300);
                                image.setIntrinsicHeight(250);
                                image.getPaint().setColor(Color.rgb(0x33, 0x66, 0xcc));
                                return image;
                            }
                        });
                    }
                });
                return handle;
            }

            /** A request not yet answered is cancelled. */
            @Override
            public boolean cancel(AdRequestHandle handle) {
                if (handle != null && !handle.finished) {
                    handle.cancelled = true;
                }
                return handle != null && handle.finished;
            }
        };
    }
}
