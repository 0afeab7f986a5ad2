// Stand-in for the vendor's dialog-ad service client (its SDK is not available): it asks the
// vendor's ad network (the AdNetworkClientFactory stand-in) for one ad and shows it in a dialog
// built with the project's DialogAdBuilder / DialogAdView.
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

/**
 * load uses the package name as site id when primaryId is empty and asks the ad client for one ad.
 * If shouldShowAd agrees, it shows the createDialog result and calls onShown; errors are only
 * logged. The dialog title is the app's label, and AppInfo.getName() becomes the click URL opened
 * in a browser. A one-element array records a close-button dismiss for the dismiss listener.
 */
public class DialogAdSource {
    private static final String TAG = "DialogAdSource";

    private final Context context;
    private final DialogAdConfig config;
    private final DialogAdListener listener;

    private DialogAdSource(Context context, DialogAdConfig config, DialogAdListener listener) {
        this.context = context;
        this.config = config;
        this.listener = listener;
    }

    public static DialogAdSource create(Context context, DialogAdConfig config, DialogAdListener listener) {
        return new DialogAdSource(context, config, listener);
    }

    /**
     * Null ids fall back to the app's package name (primary) and none (secondary).
     */
    public static DialogAdSource create(Context context, String primaryId, String secondaryId,
            DialogAdListener listener) {
        return new DialogAdSource(context, new DialogAdConfig(primaryId, secondaryId), listener);
    }

    public void load() {
        AdRequestParams params = new AdRequestParams();
        params.platform = "android";
        params.apiKey = AdSettings.getInstance().getApiKey();
        params.siteId = TextUtils.isEmpty(config.primaryId) ? context.getPackageName() : config.primaryId;
        params.spotId = config.secondaryId;
        new AdNetworkClientFactory(context).createClient(params).schedule(new ResultListener() {
            @Override
            public void onAppInfo(AdRequestHandle task, AppInfo info) {
                DialogAd ad = new DialogAd(context.getApplicationInfo().loadLabel(context.getPackageManager()),
                        info.getIcon(), Uri.parse(info.getName()));
                if (listener.shouldShowAd(DialogAdSource.this, ad)) {
                    createDialog(context, ad).show();
                    onShown(ad);
                }
            }

            @Override
            public void onError(AdRequestHandle task, TaskOutcome outcome) {
                Log.d(TAG, "no dialog ad: " + outcome.getResult());
            }
        });
    }

    /**
     * The close button reports onAdClosed; any other way out (back, outside tap, opening the ad)
     * reports onAdCancelled.
     */
    public Dialog createDialog(final Context context, final DialogAd ad) {
        final Dialog dialog = new Dialog(context);
        final boolean[] closed = new boolean[1];
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogAdView view = new DialogAdBuilder()
                .setTitle(ad.title)
                .setCloseListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closed[0] = true;
                        dialog.dismiss();
                    }
                })
                .build(LayoutInflater.from(context), null);
        ImageView image = new ImageView(context);
        image.setImageDrawable(ad.image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, ad.clickUrl)
                        .addCategory(Intent.CATEGORY_BROWSABLE)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                dialog.dismiss();
            }
        });
        view.addAdView(image);
        dialog.setContentView(view.getView());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (closed[0]) {
                    listener.onAdClosed(DialogAdSource.this, ad);
                } else {
                    listener.onAdCancelled(DialogAdSource.this, ad);
                }
            }
        });
        return dialog;
    }

    /** The service's impression report: this stand-in only logs it. */
    public void onShown(DialogAd ad) {
        Log.d(TAG, "shown: " + ad.clickUrl);
    }
}
