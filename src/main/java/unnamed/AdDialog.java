package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A full-screen dialog with a transparent window and no title. Its content is one container, so
 * the container's background is what shows. It cannot be cancelled: only the ad's own close and
 * click paths dismiss it, and they report to the ad listener.
 */
public class AdDialog {

    private final Dialog dialog;
    private final FrameLayout container;

    public AdDialog(Activity activity) {
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        container = new FrameLayout(activity);
        dialog.setContentView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
