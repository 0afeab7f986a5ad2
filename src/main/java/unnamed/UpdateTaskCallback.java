/*
 * Receives UpdateChecker events for UpdateInstaller and ties them to a RunnableQueue so each
 * update flow's dialog waits its turn. pendingTask is this flow's queue entry, either the check
 * queued by runCheck or the update dialog queued here. Cancel, Later and the end of
 * shouldOpenUri's openUri complete that entry. The decision is built here, offered to the hook,
 * then stored for later openUri calls.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;

class UpdateTaskCallback implements ProgressUpdateListener {

  /**
   * Saved by shouldShowUpdate for shouldOpenUri, which gets no info from the checker.
   */
  private UpdateInfo updateInfo;
  private final UpdateInstaller updater;
  private UpdateDecision decision;
  final RunnableQueue dialogHost;
  Runnable pendingTask;

  UpdateTaskCallback(UpdateInstaller updater, RunnableQueue dialogHost)
  {
    this.updater = updater;
    this.dialogHost = dialogHost;
  }

  @Override
  public void onProgressCancel(UpdateChecker checker)
  {
    dialogHost.complete(pendingTask);
  }

  @Override
  public boolean shouldShowUpdate(final UpdateChecker checker, final UpdateInfo updateInfo)
  {
    this.updateInfo = updateInfo;
    boolean hasDownloadUri = updateInfo.getDownloadUri() != null;
    boolean hasDetailUri = updateInfo.getDetailUri() != null;
    // we should know:
    // 1. How we should open the detail url
    // 2. Whether we should ask user

    UpdateDecision decision = new UpdateDecision();

    // Prompt unless both URIs exist. With both, the dialog's neutral button is rewired below; if
    // either is missing, the dialog is shown as built.
    decision.shouldPrompt = !(hasDownloadUri && hasDetailUri);
    decision.detailOpener = null;
    decision.directOpener = null;
    // The hook may change shouldPrompt and the openers before anything uses them.
    updater.hooks.onDecision(updater, decision, updateInfo);
    this.decision = decision;

    final Dialog dialog =
      checker.createDialog(checker.getContext(),
        UpdateTarget.NoraApp, updateInfo);

    Runnable showDialogTask;

    if (!decision.shouldPrompt) {
      showDialogTask = new Runnable() {

        @Override
        public void run() {
          dialog.show();
          final AlertDialog adialog = (AlertDialog) dialog;
          // Buttons exist only after show(), so the listener is set here. It replaces the button's
          // default dismiss with opening the detail URI, so the dialog stays up.
          adialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
              openUri(checker, updateInfo.getDetailUri(), OpenMode.Detail, updateInfo, new Runnable() {

                @Override
                public void run()
                {
                  // Do nothing at the moment
                }

              });
            }

          });
        }

      };
    } else {
      showDialogTask = new Runnable() {

        @Override
        public void run() {
          dialog.show();
        }

      };
    }

    // Null means the check ran directly through checkIfDue, so the dialog becomes the queued
    // entry. Otherwise the queued check is already running, and the dialog shows at once.
    if (pendingTask == null) {
      dialogHost.enqueue(pendingTask = showDialogTask);
    } else {
      showDialogTask.run();
    }
    return false;
  }

  @Override
  public boolean shouldOpenUri(UpdateChecker checker, Uri uri, OpenMode mode)
  {
    // Completing the entry waits for onFinish, so the queue stays held while a download or opener
    // runs.
    openUri(checker, uri, mode, updateInfo, new Runnable() {

      @Override
      public void run() {
        dialogHost.complete(pendingTask);
      }
    });
    return false;
  }

  @Override
  public void onProgressShow(UpdateChecker checker)
  {
  }

  @Override
  public void onLaterClicked(UpdateChecker updateChecker)
  {
    dialogHost.complete(pendingTask);
  }

  final void openUri(UpdateChecker checker, Uri uri, OpenMode openMode,
                UpdateInfo updateInfo, Runnable onFinish)
  {
    // Detail uses the hook's opener or a plain VIEW intent; DirectDownload uses the hook's opener
    // or UpdateInstaller's downloader; other modes finish at once. decision must already be set by
    // shouldShowUpdate.
    if (openMode == OpenMode.Detail) {
      UriOpener opener =
        decision.detailOpener != null ? decision.detailOpener
                : new ViewUriOpener(checker.getContext());
      opener.open(uri, onFinish);
    }
    else if (openMode == OpenMode.DirectDownload) {
      if (decision.directOpener != null) {
        decision.directOpener.open(uri, onFinish);
      } else {
        updater.downloadUpdate(checker.getContext(), uri, updateInfo, onFinish);
      }
    } else {
      // Unknown mode
      onFinish.run();
    }
  }

}
