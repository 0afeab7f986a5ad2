/*
 * Runs an app update check and, if the user chooses to download, saves the APK in the app's
 * external Downloads folder and opens it with an install intent. A check either runs at once
 * through checkIfDue or, when a progress dialog is wanted, is queued on a RunnableQueue, and an
 * UpdateTaskCallback carries the results back. The hook given at construction may supply the
 * downloader; otherwise HttpDownloader is used. Download paths end by running the caller's
 * onFinish, either directly or when the error dialog is dismissed.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import example.app.vpnclient.R;

public class UpdateInstaller {

  static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

  /**
   * Non-null after construction; package-visible because UpdateTaskCallback calls its onDecision.
   */
  UpdateHook hooks;

  public UpdateInstaller(UpdateHook hooks) {
    // A null hook becomes NoOpUpdateHook, so later calls need no null checks.
    if (hooks == null) {
      hooks = new NoOpUpdateHook();
    }
    this.hooks = hooks;
  }

  /**
   * The two check methods differ only in how the UpdateChecker is built; runCheck decides when it
   * runs.
   */
  public void checkUpdateByUrl(final Context context, RunnableQueue dialogHost, final String baseUrl, final String packageName, boolean showProgressDialog)
  {
    runCheck(context, dialogHost, showProgressDialog, new UpdateTaskFactory() {

      @Override
      public UpdateChecker createTask(UpdateTaskCallback callback) {
        return UpdateChecker.createWithProgress(context, baseUrl, packageName, callback);
      }
    });
  }

  public void checkUpdateByInfo(final Context context, RunnableQueue dialogHost, final UpdateConfig config, boolean showProgressDialog)
  {
    runCheck(context, dialogHost, showProgressDialog, new UpdateTaskFactory() {

      @Override
      public UpdateChecker createTask(UpdateTaskCallback callback) {
        return UpdateChecker.createWithProgress(context, config, callback);
      }
    });
  }

  private void runCheck(Context context, RunnableQueue dialogHost, boolean showProgressDialog, UpdateTaskFactory taskFactory)
  {
    // Without a host, a new queue is made that no other caller shares.
    if (dialogHost == null) {
      dialogHost = new RunnableQueue();
    }
    UpdateTaskCallback callback = new UpdateTaskCallback(this, dialogHost);
    // With a progress dialog, the check becomes the callback's pendingTask and is queued, so the
    // callback can later complete that same entry. Without one, checkIfDue runs at once and
    // pendingTask stays null, which makes shouldShowUpdate queue its dialog itself.
    if (showProgressDialog) {
      final UpdateChecker checker = taskFactory.createTask(callback);
      callback.pendingTask = new Runnable() {

        @Override
        public void run() {
          checker.check();
        }
      };
      dialogHost.enqueue(callback.pendingTask);
    } else {
      UpdateChecker updateChecker = taskFactory.createTask(callback);
      updateChecker.checkIfDue();
    }
  }

  void downloadUpdate(final Context context,
                              final Uri uri, final UpdateInfo info, final Runnable onFinish) {
    // Null when external storage gives no directory; then the error dialog is posted to the main
    // thread and nothing is downloaded.
    final File downloadTarget = getDownloadFile(context, uri, info);
    if (downloadTarget == null) {
      showError(context, true, onFinish);
    } else {
      Downloader downloader =
        hooks.createDownloader(this, uri, info);
      // A hook that returns null selects the built-in HTTP downloader.
      if (downloader == null) {
        downloader = new HttpDownloader();
      }

      startDownload(downloader, context, uri, downloadTarget, onFinish);

    }
  }

  private void startDownload(Downloader downloader, final Context context,
      final Uri uri, final File downloadTarget, final Runnable onFinish)
  {
    FileOutputStream output;
    try {
      // Opening the stream truncates any earlier file of the same name. If it fails, the error is
      // shown and no progress dialog appears.
      output = new FileOutputStream(downloadTarget);
    } catch (FileNotFoundException ex) {
      showError(context, true, onFinish);
      return;
    }

    final ProgressDialog progressDialog = new ProgressDialog(context);
    progressDialog.setMessage(context.getString(R.string.UpdateCheckerEx_preparing));
    // Max is 100 because progress is set as a whole percentage.
    progressDialog.setMax(100);

    final DownloadControl control = downloader.download(uri, output, new DownloadListener() {

      // Starts at -1 so the first report, at 0 bytes (block 0), passes the check.
      private long prevUpdateBlock = -1;

      @Override
      public void onProgress(long bytesDownload, long totalBytes) {
        final int downloadBlockSize = 4096;

        String text;
        // Updates the UI at most once per 4096-byte block. Reports at 0, 3000, 4096 and 9000 bytes
        // fall in blocks 0, 0, 1 and 2, so the 3000 report is skipped.
        long curBlock = bytesDownload / downloadBlockSize;
        if (prevUpdateBlock < curBlock)
        {
          prevUpdateBlock = curBlock;
          if (totalBytes > 0) {
            // Multiplying before dividing keeps precision: 1,500,000 of 3,000,000 bytes gives 50.
            // A zero or negative total takes the indeterminate message instead, avoiding division
            // by zero.
            long percent = 100 * bytesDownload / totalBytes;
            progressDialog.setProgress((int) percent);
            text = context.getString(R.string.UpdateCheckerEx_progress_determinate, percent,
                bytesDownload, totalBytes);
          } else {
            text = context.getString(R.string.UpdateCheckerEx_progress_indeterminate, bytesDownload);
          }
          progressDialog.setMessage(text);
        }
      }

      @Override
      public void onSuccess() {
        // The install is started before the progress dialog is dismissed and onFinish runs.
        installApk(context, downloadTarget);

        if (progressDialog.isShowing()) {
          progressDialog.dismiss();
        }
        onFinish.run();
      }

      @Override
      public void onFailure() {
        if (progressDialog.isShowing()) {
          progressDialog.dismiss();
        }

        // Unlike the earlier error paths, the dialog is shown directly on the thread that calls
        // onFailure.
        showError(context, false, onFinish);
      }

    });
    // Added after download() returns because it needs the control. The button stops the transfer,
    // closes the dialog and finishes the flow.
    progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
        context.getString(R.string.UpdateCheckerEx_cancel),
        new DialogInterface.OnClickListener() {

              @Override
              public void onClick(DialogInterface dialog, int which)
              {
                control.cancel();
                dialog.cancel();
                onFinish.run();
              }

            });
    progressDialog.setTitle(R.string.UpdateCheckerEx_downloading_dialog_title);
    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    // Back cannot close the dialog, which leaves the Cancel button as the user's way out.
    progressDialog.setCancelable(false);
    progressDialog.show();
  }

  private File getDownloadFile(Context context, Uri uri,
            UpdateInfo info)
  {
    // The file name is <package>-v<versionCode>.apk, so version 42 of package p.q is saved as
    // p.q-v42.apk, and downloading the same version again overwrites it.
    File downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    File result = null;
    if (downloadDir != null)
    {
      int versionCode = info.getVersionCode();
      String baseFilename =
        context.getApplicationInfo().packageName + "-v" + versionCode
                + ".apk";

      result = new File(downloadDir, baseFilename);
    }
    return result;
  }

  private void installApk(Context context, File apkFile)
  {
    Intent installIntent = new Intent(Intent.ACTION_VIEW);
    // A VIEW intent with the APK MIME type on a file Uri asks the system to install the package.
    installIntent.setDataAndType(Uri.fromFile(apkFile), APK_MIME_TYPE);
    context.startActivity(installIntent);
  }

  private void showError(final Context context,
        boolean switchToUiThread, final Runnable onFinish) {
    // The dialog is built on the calling thread; only show() is posted when switchToUiThread is
    // true.
    AlertDialog.Builder b = new AlertDialog.Builder(context);
    final AlertDialog dialog = configureErrorDialog(b, onFinish).create();
    Runnable showErrorDialog = new Runnable() {

      @Override
      public void run() {
        dialog.show();
      }
    };
    if (switchToUiThread) {
      new Handler(Looper.getMainLooper()).post(showErrorDialog);
    } else {
      showErrorDialog.run();
    }
  }

  private AlertDialog.Builder configureErrorDialog(AlertDialog.Builder builder,
      final Runnable onFinish) {
    // The OK button needs no listener: the dialog is not cancelable, so OK dismisses it and the
    // dismiss listener runs onFinish.
    return builder
        .setPositiveButton(R.string.UpdateCheckerEx_ok, null)
        .setMessage(R.string.UpdateCheckerEx_update_error)
        .setCancelable(false)
        .setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
              onFinish.run();
            }
          });
  }
}
