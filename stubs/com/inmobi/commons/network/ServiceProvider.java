// Stand-in for the InMobi SDK's ServiceProvider: makes no network call; a request ends in the
// listener's success callback, posted on the main thread as the SDK would.
package com.inmobi.commons.network;

import android.os.Handler;
import android.os.Looper;

import com.inmobi.commons.network.abstraction.INetworkListener;

public final class ServiceProvider {
    private static ServiceProvider instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ServiceProvider() {
    }

    public static synchronized ServiceProvider getInstance() {
        if (instance == null) instance = new ServiceProvider();
        return instance;
    }

    public void executeTask(final AdNetworkRequest request, final INetworkListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRequestSucceded(request, new Response(null));
            }
        });
    }
}
