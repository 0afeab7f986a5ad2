/*
 * Adds visible feedback to the default check flow. A cancelable progress dialog shows while
 * checking, then an OK dialog appears for no update or an error, or the update dialog opens
 * through the parent. The cancelled flag, set by the progress dialog's cancel listener, suppresses
 * the later dialogs. For an available update it also skips the parent's handling, including its
 * stats record. The progress listener gets onProgressShow when checking starts, and
 * onProgressCancel when the flow ends by cancel, by OK, or by an error that shows no dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

class ProgressUpdateHandler extends DefaultUpdateHandler {
    private StringResolver resources;
    boolean cancelled;

    private ProgressDialog progressDialog;

    public ProgressUpdateHandler(UpdateChecker checker) {
        super(checker);
        resources = new StringResolver(checker.getContext());
    }

    public ProgressUpdateListener getProgressListener() {
        // The cast holds for handlers built by UpdateChecker.createWithProgress, which stores a
        // ProgressUpdateListener as the checker's listener.
        return (ProgressUpdateListener) super.getListener();
    }

    @Override
    public void onCheckStart(final UpdateCheckRunner checker) {
        // Cancelling marks this handler cancelled before it stops the runner, so any result that
        // still arrives is filtered by the cancelled checks below.
        ProgressDialog dialog = ProgressDialog.show(getContext(), null, resources.getStringOrDefault("checking", "Checking for update..."), true, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelled = true;

                checker.cancel();

                ProgressUpdateListener listener = getProgressListener();
                if(listener != null)
                    listener.onProgressCancel(getChecker());
            }
        });

        // Kept so that dismissProgress can close it when a result or an error arrives.
        progressDialog = dialog;

        ProgressUpdateListener listener = getProgressListener();
        if(listener != null)
            listener.onProgressShow(getChecker());

        dialog.show();
    }

    @Override
    public void onUpdateResult(UpdateCheckRunner checker, UpdateInfo result) {
        // The progress dialog closes before any result dialog is shown.
        dismissProgress();
        super.onUpdateResult(checker, result);
    }

    @Override
    protected void handleUpdate(UpdateInfo result) {
        // Override the default implementation, make sure not to notify the callback if canceled.
        if(!cancelled)
            super.handleUpdate(result);
    }

    @Override
    protected void handleNoUpdate() {
        // Stats are recorded even after a cancel; only the message is suppressed.
        super.handleNoUpdate();
        if(!cancelled) {
            String message = resources.getStringOrDefault("not_available", "No new update found.");

            createOkDialog()
                    .setMessage(message)
                    .show();
        }
    }

    @Override
    public void onError(UpdateCheckRunner checker, int statusCode) {
        dismissProgress();
        super.onError(checker, statusCode);
        showError(statusCode);
    }

    protected void showError(int status) {
        // A statusCode equal to 2, the value of CheckStatsStore.STATUS_ERROR, gets no error
        // dialog.
        if(status != CheckStatsStore.STATUS_ERROR && !cancelled) {
            String message = resources.getStringOrDefault("error", "Failed to check for update.");
            createOkDialog()
                    .setMessage(message)
                    .show();
        } else if(!cancelled && getProgressListener() != null) {
            // No dialog to press OK on, so the progress flow ends here for the listener.
            getProgressListener().onProgressCancel(getChecker());
        }
    }

    protected ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    protected void dismissProgress() {
        ProgressDialog dialog = getProgressDialog();
        if(dialog != null)
            dialog.dismiss();
    }

    protected AlertDialog.Builder createOkDialog() {
        // Not cancelable, so the only way out is OK, which tells the progress listener that the
        // flow is over.
        return new AlertDialog.Builder(getContext())
                .setCancelable(false)
                .setPositiveButton(resources.getStringOrDefault("button_ok", "OK"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProgressUpdateListener pl = getProgressListener();
                        if(pl != null)
                            pl.onProgressCancel(getChecker());
                    }
                });
    }
}
