// Stand-in for the Bead ad SDK's Bead (exit and optional ads), with its method names as the app
// calls them: no network call; a prepared ad shows as a plain placeholder dialog.
package jp.beyond.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class Bead {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final boolean exit;
    private boolean loaded;
    private View.OnClickListener exitListener;
    private View.OnClickListener closeListener;
    private AlertDialog dialog;

    private Bead(boolean exit) {
        this.exit = exit;
    }

    /** Creates an exit ad for the key. */
    public static Bead a(String key) {
        return new Bead(true);
    }

    /** Creates an optional ad for the key, shown with a close button only. */
    public static Bead a(String key, int modeOption) {
        return new Bead(false);
    }

    /** Prepares the ad; it can be shown once the main thread has run the load. */
    public void a(Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    /** Listener of the exit ad's exit button. */
    public void a(View.OnClickListener listener) {
        exitListener = listener;
    }

    /** Listener of the cancel (or close) button. */
    public void b(View.OnClickListener listener) {
        closeListener = listener;
    }

    /** Shows the prepared ad; false when none is prepared or it is already on screen. */
    public boolean b(final Activity activity) {
        if (!loaded || (dialog != null && dialog.isShowing())) return false;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage("Ad");
        DialogInterface.OnClickListener close = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (closeListener != null) closeListener.onClick(dialog.getButton(which));
            }
        };
        if (exit) {
            builder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (exitListener != null) {
                        exitListener.onClick(dialog.getButton(which));
                    } else {
                        activity.finish();
                    }
                }
            });
            builder.setNegativeButton("Cancel", close);
        } else {
            builder.setNegativeButton("Close", close);
        }
        dialog = builder.create();
        dialog.show();
        return true;
    }

    /** Releases the ad. */
    public void b() {
        loaded = false;
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) dialog.dismiss();
        dialog = null;
    }
}
