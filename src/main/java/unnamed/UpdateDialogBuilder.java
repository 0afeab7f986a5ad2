/*
 * Builds the non-cancelable update prompt: a message, a Later button, and up to two more buttons
 * whose URIs depend on the UpdateTarget. Button clicks only forward to the DialogCallback; opening
 * the URIs is left to the caller, such as UpdateChecker. Buttons are first collected into three
 * slots and then mapped to the dialog's negative, positive and neutral buttons.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

public class UpdateDialogBuilder {
    private Context context;
    private StringResolver resolver;

    private UpdateDialogBuilder() {}

    public UpdateDialogBuilder(Context context) {
        this.context = context;
        resolver = new StringResolver(context);
    }

    public Dialog createDialog(UpdateInfo info, final DialogCallback callback) {
        // Defaults to the market target, which uses only the detail URI.
        return createDialog(UpdateTarget.MarketApp, info, callback);
    }

    public Dialog createDialog(UpdateTarget target, UpdateInfo info, final DialogCallback callback) {
        String message = info.getMessage();
        if(TextUtils.isEmpty(message)) {
            // Fallback text in the device's configured locale. For example, version name "1.2"
            // gives "Version 1.2 is available!" unless a resource replaces the format.
            message = String.format(context.getResources().getConfiguration().locale, resolver.getStringOrDefault("available", "Version %s is available!"), info.getVersionName());
        }

        final Uri updateUri, detailUri;
        switch(target) {
            case MarketApp:
                updateUri = info.getDetailUri();
                detailUri = null;
                break;
            case NoraApp:
                updateUri = info.getDownloadUri();
                detailUri = info.getDetailUri();
                break;
            default:
                assert false;
                updateUri = null;
                detailUri = null;
                break;
        }

        // Not cancelable, so the dialog closes only through a button, and Later is the way to
        // decline.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage(message);

        ButtonSpec[] buttons = new ButtonSpec[3];

        buttons[0] = new ButtonSpec(resolver.getStringOrDefault("button_later", "Later"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onLaterClicked();
                    }
                });

        // Slot 0 always holds Later, and each present URI takes the next free slot. So a null
        // updateUri with a non-null detailUri puts Detail in slot 1, the positive button.
        int buttonCount = 1;
        // A null URI, for example NoraApp with no download link, leaves that button out.
        if(updateUri != null) {
            buttons[buttonCount++] = new ButtonSpec(resolver.getStringOrDefault("button_update", "Update"),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.onUpdateClicked(updateUri);
                        }
                    });
        }

        if(detailUri != null) {
            buttons[buttonCount++] = new ButtonSpec(resolver.getStringOrDefault("button_detail", "Detail"),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.onDetailClicked(detailUri);
                        }
                    });
        }

        // Slot 0 is the negative button, slot 1 the positive one, slot 2 the neutral one.
        for(int i = 0; i < buttons.length; i++) {
            ButtonSpec btn = buttons[i];
            // Empty slots are skipped, so no button is created for them.
            if(btn == null)
                continue;

            switch(i) {
                case 0:
                    dialogBuilder.setNegativeButton(btn.label, btn.listener);
                    break;
                case 1:
                    dialogBuilder.setPositiveButton(btn.label, btn.listener);
                    break;
                case 2:
                    dialogBuilder.setNeutralButton(btn.label, btn.listener);
                    break;
            }
        }

        return dialogBuilder.create();
    }
}
