/*
 * Public entry point for update checks. The static factories pick a handler factory (plain, or
 * with progress dialogs) and a config. Each call to check or checkIfDue asks that factory for a
 * new handler and passes it, with the config, to an UpdateCheckRunner. Handlers report back
 * through openUpdate, which builds and shows the update dialog; its button callbacks go to the
 * listener and to openUri. The built-in handler factories set the listener field at each check, so
 * before the first check it is null, and dialog callbacks proceed without asking anyone.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UpdateChecker {
    private HandlerFactory handlerFactory;
    private Context context;
    private CheckStatsStore stats;
    private UpdateConfig config;

    /** Set by the handler factory when the handler for a check is created. */
    UpdateListener listener;

    /**
     * This is the most general form. A null config becomes the defaults, and the factory decides
     * both the handler and whether the listener is set.
     */
    public static UpdateChecker create(Context context, UpdateConfig config, HandlerFactory handlerFactory) {
        return new UpdateChecker(context, config, handlerFactory);
    }

    public static UpdateChecker create(Context context, UpdateListener listener) {
        // The config's name fields stay null here, because both names passed are null.
        return create(context, null, null, listener);
    }

    public static UpdateChecker create(Context context, String name, String packageName) {
        return create(context, name, packageName, null);
    }

    public static UpdateChecker create(Context context, String name, String packageName, UpdateListener listener) {
        return create(context, buildConfig(name, packageName), listener);
    }

    public static UpdateChecker create(Context context, UpdateConfig config, final UpdateListener listener) {
        return create(context, config, new HandlerFactory() {
            @Override
            public UpdateHandler createHandler(UpdateChecker checker) {
                // Set when the handler is created, so the listener is in place before the runner
                // starts reporting.
                checker.listener = listener;
                return new DefaultUpdateHandler(checker);
            }
        });
    }

    public static UpdateChecker createWithoutListener(Context context) {
        // Same as createWithProgress with no listener, so the progress and result dialogs still
        // appear.
        return createWithProgress(context, null);
    }

    public static UpdateChecker createWithProgress(Context context, ProgressUpdateListener listener) {
        return createWithProgress(context, null, null, listener);
    }

    public static UpdateChecker createWithoutListener(Context context, String name, String packageName) {
        return createWithProgress(context, name, packageName, null);
    }

    public static UpdateChecker createWithProgress(Context context, String name, String packageName, ProgressUpdateListener listener) {
        return createWithProgress(context, buildConfig(name, packageName), listener);
    }

    public static UpdateChecker createWithProgress(Context context, UpdateConfig config, final ProgressUpdateListener listener) {
        return create(context, config, new HandlerFactory() {
            @Override
            public UpdateHandler createHandler(UpdateChecker checker) {
                checker.listener = listener;
                return new ProgressUpdateHandler(checker);
            }
        });
    }

    public static UpdateChecker create(Context context) {
        // Resolves to create(Context, UpdateListener) with a null listener, which gives the
        // default config, the plain handler and no callbacks.
        return create(context, null);
    }

    private UpdateChecker() {}

    private static UpdateConfig buildConfig(String name, String packageName) {
        return new UpdateConfig().setShortName(name).setPackageName(packageName);
    }

    private UpdateChecker(Context context, UpdateConfig config, HandlerFactory handlerFactory) {
        this.context = context;
        stats = new CheckStatsStore(context);
        // Copied, so later setter calls on the caller's config do not change this checker's
        // checks.
        this.config = config == null ? new UpdateConfig() : new UpdateConfig(config);
        this.handlerFactory = handlerFactory;
    }

    public Context getContext() {
        return context;
    }

    public CheckStatsStore getStats() {
        return stats;
    }

    UpdateListener getListener() { return listener; }

    public boolean checkIfDue() {
        boolean ret;

        // Starts a check only when the stats store says the interval for the last recorded outcome
        // has passed. The return value says whether a check was started.
        if(stats.shouldCheck()) {
            check();
            ret = true;
        } else {
            ret = false;
        }

        return ret;
    }

    /**
     * Each call builds a new handler and a new UpdateCheckRunner. Handler state, such as cancellation,
     * never carries over to the next check.
     */
    public void check() {
        UpdateHandler handler = handlerFactory.createHandler(this);
        UpdateCheckRunner runner = new UpdateCheckRunner(context, handler);
        runner.check(config);
    }

    /**
     * Called by handlers when an update is available; it uses this checker's own context.
     */
    public void openUpdate(UpdateInfo result) {
        showUpdate(context, result);
    }

    /** Shows the update dialog and prompts you to download through the market app. */
    public void showUpdate(Context context, UpdateInfo result) {
        // With MarketApp, the Update button opens the detail URI and no Detail button appears.
        showDialog(context, UpdateTarget.MarketApp, result);
    }

    public Dialog createDialog(final Context context, UpdateTarget target, UpdateInfo info) {
        UpdateDialogBuilder udb = new UpdateDialogBuilder(context);
        // Later goes to the listener if one is set. Update and Detail both end in openUri and
        // differ only in the OpenMode passed to the listener.
        return udb.createDialog(target, info, new DialogCallback() {
            @Override
            public void onLaterClicked() {
                if(listener != null)
                    listener.onLaterClicked(UpdateChecker.this);
            }

            @Override
            public void onUpdateClicked(Uri uri) {
                openUri(context, uri, OpenMode.DirectDownload);
            }

            @Override
            public void onDetailClicked(Uri uri) {
                openUri(context, uri, OpenMode.Detail);
            }
        });
    }

    public void showDialog(Context context, UpdateTarget target, UpdateInfo info) {
        Dialog dialog = createDialog(context, target, info);
        dialog.show();
    }

    private void openUri(Context context, Uri uri, OpenMode openMode) {
        // Without a listener the URI opens directly; a listener that returns false stops the
        // intent.
        if(listener == null || listener.shouldOpenUri(this, uri, openMode)) {
            Intent openIntent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(openIntent);
        }
    }
}
