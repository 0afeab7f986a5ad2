/*
 * Shows a push message as an AlertDialog. newInstance puts the title, body, message id,
 * block-button flag and click Intent into the fragment arguments, so they survive the fragment
 * being recreated. OK starts the stored Intent if there is one. The negative button reads "Block"
 * when the flag is set and "Cancel" when it is not. The hosting activity learns of dismissal
 * through DialogDismissListener when it implements that interface; otherwise a no-op listener
 * stands in, so the calls to it never hit null.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

public class PushDialogFragment extends DialogFragment {

    private static final String TITLE_KEY = "title";
    private static final String BODY_KEY = "body";
    private static final String MESSAGE_ID_KEY = "messageId";
    private static final String SHOW_BLOCK_BUTTON_KEY = "showBlockButton";
    private static final String ON_CLICK_INTENT_KEY = "onClickIntent";

    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateDialog and onDestroyView,
     * the two places that read it.
     */
    DialogDismissListener listener;

    public static PushDialogFragment newInstance(String title, String body, String messageId, boolean showBlockButton, Intent onClickIntent) {

        PushDialogFragment fragment = new PushDialogFragment();
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        args.putString(BODY_KEY, body);
        args.putString(MESSAGE_ID_KEY, messageId);
        args.putBoolean(SHOW_BLOCK_BUTTON_KEY, showBlockButton);
        // A null Intent is allowed here, and the OK handler then does nothing.
        args.putParcelable(ON_CLICK_INTENT_KEY, onClickIntent);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof DialogDismissListener) {
            listener = (DialogDismissListener) activity;
        } else {
            listener = new DialogDismissListener() {
                @Override
                public void onDismiss() {

                }
            };
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Bundle arguments = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(arguments.getString(TITLE_KEY))
                .setMessage(arguments.getString(BODY_KEY))
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Read from the arguments at click time; getParcelable returns null when
                        // newInstance was given no Intent.
                        Intent intent = arguments.getParcelable(ON_CLICK_INTENT_KEY);
                        if (intent != null) {
                            try {
                                // An Intent that no installed activity can handle is swallowed, so
                                // OK then only closes the dialog instead of crashing the app.
                                startActivity(intent);
                            } catch (ActivityNotFoundException ignored) {
                            }
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // Back or an outside touch cancels without calling the listener here, but the
                    // listener still hears of it from onDestroyView.
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
        // A missing flag reads as false, which gives the Cancel button.
        if (arguments.getBoolean(SHOW_BLOCK_BUTTON_KEY, false)) {
            builder.setNegativeButton("Block", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // TODO どうしよかな
                }
            });
        } else {
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // onDestroyView also calls onDismiss when the fragment is torn down after this
                    // button closes the dialog.
                    listener.onDismiss();
                }
            });
        }

        Dialog dialog = builder.create();
        Logger.debug("dialog=%s", dialog);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // This runs on every teardown of the dialog's view, including when the activity is
        // recreated, so the listener hears onDismiss there as well.
        listener.onDismiss();
        super.onDestroyView();
    }
}
