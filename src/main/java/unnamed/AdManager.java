package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * Provides an entry point to displaying ads on application update.
 *
 * This is not a singleton, so you should instance it and let it live within your
 * global state or only allow a single instance at a time.
 *
 * In effect, you should only make one call at a time.
 */
public class AdManager {

    private AdRequestConfig config;
    /**
     * Shared by link ads and dialog ads, so only one of them is on screen at a time. Each runnable
     * waits until the previous one has been completed.
     */
    RunnableQueue queue = new RunnableQueue();

    public RunnableQueue getQueue() {
        return queue;
    }

    /**
     * Load the configured or attempt a default handler.
     *
     * @param context the context
     */
    public void loadLinkAd(Context context) {
        loadLinkAd(context, null);
    }

    /**
     * Load with the given config or the configured.
     * If both are null, a default instance will be used.
     *
     * @param config with at least some primary id
     */
    public void loadLinkAd(Context context, AdRequestConfig config) {
        // The config used is the argument if given, then the stored config, then an empty
        // instance.
        if (config == null) {
            config = getConfig();
        }
        if (config == null) {
            config = new AdRequestConfig();
        }
        UpdateListener updateListener = new UpdateListener() {
            // Holds the runnable this listener enqueued, so the later callbacks can complete it.
            // complete() throws unless it is the queue's current runnable.
            private Runnable runnable;

            public void onLaterClicked(UpdateChecker checker) {
                // cancel; nothing to complete if this check has not enqueued its runnable yet
                if (runnable != null) queue.complete(runnable);
            }

            public boolean shouldShowUpdate(final UpdateChecker checker, final UpdateInfo update) {
                queue.enqueue(runnable = new Runnable() {
                    public void run() {
                        checker.openUpdate(update);
                    }
                });
                // Returning false stops the checker from opening the update itself. The queue
                // opens it when its turn comes.
                return false;
            }

            public boolean shouldOpenUri(UpdateChecker checker, Uri uri, OpenMode openMode) {
                // ad clicked
                queue.complete(runnable);
                return true;
            }
        };

        // A link config takes precedence over the primary and secondary ids.
        UpdateChecker checker = (config.linkConfig != null)
                ? UpdateChecker.create(context, config.linkConfig, updateListener)
                : UpdateChecker.create(context, config.primaryId, config.secondaryId, updateListener);

        checker.checkIfDue();
    }

    public void showDialogAd(Context context) {
        showDialogAd(context, null);
    }

    public void showDialogAd(final Context context, AdRequestConfig config) {
        if (config == null) {
            config = getConfig();
        }
        if (config == null) {
            config = new AdRequestConfig();
        }
        DialogAdListener adListener = new DialogAdListener() {
            private Runnable runnable;

            public boolean shouldShowAd(final DialogAdSource source, final DialogAd ad) {
                queue.enqueue(runnable = new Runnable() {
                    public void run() {
                        source.createDialog(context, ad).show();
                        source.onShown(ad);
                    }
                });
                // Returning false leaves showing the dialog to the queue.
                return false;
            }

            public void onAdCancelled(DialogAdSource source, DialogAd ad) {
                // cancelled; nothing to complete if the ad was never enqueued
                if (runnable != null) queue.complete(runnable);
            }

            public void onAdClosed(DialogAdSource source, DialogAd ad) {
                // negative feedback
                queue.complete(runnable);
            }
        };

        // A dialog config takes precedence over the primary and secondary ids.
        DialogAdSource provider = (config.dialogConfig != null) ?
                DialogAdSource.create(context, config.dialogConfig, adListener) :
                DialogAdSource.create(context, config.primaryId, config.secondaryId, adListener);
        provider.load();
    }

    /**
     * @return the active ad configuration
     */
    public AdRequestConfig getConfig() {
        return config;
    }

    /**
     * @param config the ad config to use
     */
    public void setConfig(AdRequestConfig config) {
        this.config = config;
    }

}
