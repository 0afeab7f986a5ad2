/*
 * Pairs a dialog button label with its click listener until the button is placed in the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class ButtonSpec {
    CharSequence label;
    DialogInterface.OnClickListener listener;

    ButtonSpec(CharSequence label, DialogInterface.OnClickListener listener) {
        this.label = label;
        this.listener = listener;
    }
}
