/*
 * Decides what one push message does from its display-type and display-time fields: show a picture
 * notification, show a dialog, launch the app, or any mix of these, now or later. The type is read
 * as a bit mask, and a type of -1 or 16 and above is declined. A display time in the future hands
 * the whole message to the token manager's queue instead of acting on it. The notifiers are
 * created once per handler and reused for every message.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * プッシュメッセージを処理します
 */
public class PushHandler implements PushMessageKeys {
    private Context context;
    private GcmTokenManager scheduler;
    private PictureNotification pictureNotifier;
    private PushDialogNotifier dialogNotifier;

    /**
     * Times are parsed as "yyyy-MM-dd HH:mm" in the device's default time zone; SimpleDateFormat
     * keeps internal state, so one handler must not parse on several threads at once.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);

    public PushHandler(@NonNull Context context, @NonNull GcmTokenManager scheduler) {
        this.context = context;
        this.scheduler = scheduler;
        this.pictureNotifier = new PictureNotification(context);
        this.dialogNotifier = new PushDialogNotifier(context);
    }

    /**
     * プッシュメッセージを処理します
     */
    public boolean handle(String from, Bundle message) {

        int displayType = getDisplayType(message);
        // A missing or unparseable type becomes -1 and, like any value of 16 or more, returns
        // false without doing anything.
        if (displayType == -1 || displayType >= 0x10) {
            return false;
        }

        long displayTime = getDisplayTime(message);

        // No display time (-1) or a time already reached acts now; for example type 5 = 1 | 4
        // shows the notification and launches the app, with no dialog.
        if (displayTime == -1 || System.currentTimeMillis() >= displayTime) {
            // bit 1: notification, bit 2: dialog, bit 4: launch the app
            if ((displayType & 1) > 0) {
                pictureNotifier.showNotification(message);
            }
            if ((displayType & 2) > 0) {
                dialogNotifier.showDialog(message);
            }
            if ((displayType & 4) > 0) {
                launchApp(message);
            }
        } else {
            // A deferred message still counts as handled, so true is returned.
            scheduler.enqueue(from, message, displayTime);
        }
        return true;
    }

    /**
     * Does nothing when the package has no launch activity.
     */
    private void launchApp(Bundle message) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent != null) {
            context.startActivity(launchIntent);
        }
    }

    private int getDisplayType(Bundle message) {
        int displayType;
        String value = message.getString(DISPLAY_TYPE_KEY);
        if (value == null) {
            displayType = -1;
        } else {
            try {
                displayType = Integer.parseInt(value);
            } catch (RuntimeException e) {
                displayType = -1;
            }
        }
        return displayType;
    }

    /**
     * A missing key or an unparseable time leaves -1, which handle treats as show now.
     */
    private long getDisplayTime(Bundle message) {
        long time = -1;
        if (message.containsKey(DISPLAY_TIME_KEY)) {
            String value = message.getString(DISPLAY_TIME_KEY);
            try {
                time = dateFormat.parse(value).getTime();
            } catch (ParseException ignore) {
            }
        }
        return time;
    }
}
