/*
 * Supplies the two pieces every push notification shares, built from a message bundle: the title
 * and the intent opened when the user taps. Both read from the context given at construction, and
 * subclasses build and post the notification itself.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

public abstract class BaseNotification implements PushMessageKeys {
    protected Context context;

    public BaseNotification(@NonNull Context context) {
        this.context = context;
    }

    /**
     * The app's manifest label is used only when the display-app-name flag is exactly the string
     * "1"; any other value, or no value, falls back to the message title, which may be null.
     */
    protected CharSequence getTitle(Bundle message) {
        CharSequence title;
        if ("1".equals(message.getString(DISPLAY_APP_NAME_FLAG_KEY))) {
            int labelRes = context.getApplicationInfo().labelRes;
            title = context.getText(labelRes);
        } else {
            title = message.getString(TITLE_KEY);
        }
        return title;
    }

    /**
     * A non-empty link URL gives a view intent on that URI; otherwise the app's launch intent is
     * used, which the package manager returns as null when the package has no launch activity.
     */
    protected Intent getContentIntent(Bundle message) {
        Intent intent;

        String urlText = message.getString(LINK_URL_KEY);
        if (!TextUtils.isEmpty(urlText)) {
            intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(urlText);
            intent.setData(uri);
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        return intent;
    }
}
