/*
 * Base application that opens links in an outside app that accepts browsable view intents;
 * checkForUpdate is an empty hook for subclasses.
 */
package com.zalsato.base;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public abstract class BaseSGApplication extends Application {
    public boolean allowDownload = false;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void checkForUpdate(Context context) {
    }

    public boolean openUrlInBrowserApp(Context context, String url) {
        Uri uri = Uri.parse(url);
        return openUriInBrowserApp(context, uri);
    }

    public boolean openUriInBrowserApp(Context context, Uri uri) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Limits matches to activities that declare they can be opened from links.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        boolean started = true;
        // Returns false instead of throwing when no app on the device can handle the URI, so
        // callers can fall back.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            started = false;
        }
        return started;
    }
}
