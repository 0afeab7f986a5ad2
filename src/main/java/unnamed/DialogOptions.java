/*
 * Button settings for WebViewDialogs; text takes precedence over a resource id, and an id of 0
 * means none.
 */
package unnamed;

import android.content.DialogInterface;

public class DialogOptions {
    public CharSequence negativeMessage;
    public int negativeMessageId;
    public DialogInterface.OnClickListener negativeListener;
    public CharSequence positiveMessage;
    public int positiveMessageId;
    public DialogInterface.OnClickListener positiveListener;
}
