/*
 * Supplies a DialogAdFragment's data and ad view, and receives its dismissal and result code.
 */
package unnamed;

import android.view.View;

public interface DialogAdDelegate {
	DialogAdData getDialogData(DialogAdFragment fragment);
	void onResult(DialogAdFragment fragment, int result);
	void onDismissing(DialogAdFragment fragment);
	View createView(DialogAdFragment fragment);
}
