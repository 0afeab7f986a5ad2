/*
 * Shows a push notification as a dialog. createIntent packs the title, body, message id,
 * block-button flag and an optional click intent into extras, and onCreate reads them back under
 * the same keys to build and show a dialog fragment. When the fragment reports dismissal through
 * onDismiss, the activity finishes, so it lives only as long as the dialog.
 */
package common.awssnspush.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import unnamed.DialogDismissListener;
import unnamed.Logger;
import unnamed.PushDialogFragment;

public class PushDialogActivity extends FragmentActivity implements DialogDismissListener {
    public static final String
            TITLE_KEY = "title",
            BODY_KEY = "body",
            ON_CLICK_INTENT_KEY = "onClickIntent",
            SHOW_BLOCK_BUTTON_KEY = "show_block_button",
            MESSAGE_ID_KEY = "message_id";

    public static Intent createIntent(Context context, String title, String body, String messageId, boolean showBlockButton, Intent onClickIntent) {
        Intent i = new Intent(context, PushDialogActivity.class);
        // NEW_TASK allows starting from a non-activity context such as a push service; with
        // MULTIPLE_TASK each push opens its own task.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        i.putExtra(TITLE_KEY, title);
        i.putExtra(BODY_KEY, body);
        i.putExtra(MESSAGE_ID_KEY, messageId);
        i.putExtra(SHOW_BLOCK_BUTTON_KEY, showBlockButton);
        // When no click intent is given, the extra is absent and getParcelable returns null in
        // onCreate.
        if (onClickIntent != null) {
            i.putExtra(ON_CLICK_INTENT_KEY, onClickIntent);
        }
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the extras set by createIntent.
        Bundle extras = getIntent().getExtras();
        // A missing block-button flag defaults to false.
        PushDialogFragment f = PushDialogFragment.newInstance(
                extras.getString(TITLE_KEY),
                extras.getString(BODY_KEY),
                extras.getString(MESSAGE_ID_KEY),
                extras.getBoolean(SHOW_BLOCK_BUTTON_KEY, false),
                extras.getParcelable(ON_CLICK_INTENT_KEY)
        );
        Logger.debug("f=%s", f);
        f.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onDismiss() {
        finish();
    }
}
