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

    protected CharSequence getTitle(Bundle message) {
        CharSequence title;
        // Only the exact string "1" selects the app label. Anything else uses the message title,
        // which may be null.
        if ("1".equals(message.getString("display_app_name_flag"))) {
            int labelRes = context.getApplicationInfo().labelRes;
            title = context.getText(labelRes);
        } else {
            title = message.getString("title");
        }
        return title;
    }

    protected Intent getContentIntent(Bundle message) {
        Intent intent;

        // A link opens in a viewer. Otherwise the app's launch intent is used, which is null if
        // the package has no launcher activity.
        String urlText = message.getString("link_url");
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
