/*
 * Turns a push message's extras into a dialog by launching PushDialogActivity with the body,
 * title, message id, block flag and click Intent taken from those extras. The title and click
 * Intent come from BaseNotification helpers.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import common.awssnspush.activity.PushDialogActivity;

public class PushDialogNotifier extends BaseNotification {

    public PushDialogNotifier(@NonNull Context context) {
        super(context);
    }

    public void showDialog(Bundle extras) {

        String body = extras.getString(PushMessageKeys.BODY_KEY);
        CharSequence title = getTitle(extras);
        String messageId = extras.getString(PushMessageKeys.MESSAGE_ID_KEY);
        // Only the exact string "true" sets the flag, so "TRUE", "1" or a missing key all give
        // false.
        boolean showBlockButton = "true".equals(extras.getString(PushMessageKeys.SHOW_BLOCK_BUTTON_KEY));
        Intent onClickIntent = getContentIntent(extras);

        Intent intent = PushDialogActivity.createIntent(context, title.toString(), body, messageId, showBlockButton, onClickIntent);
        context.startActivity(intent);
    }
}
