/*
 * Routes each incoming push message first to a built-in listener made from a PushHandler and a
 * token manager from the factory, and only if that listener returns false, to an optional list of
 * further listeners. The first listener returning true stops the walk, and a null list is treated
 * as empty.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

public class PushDispatcher {
    private List<MessageListener> listeners;
    private MessageListener primaryListener;

    public PushDispatcher(@NonNull Context context, @Nullable List<MessageListener> listeners) {
        GcmTokenManager scheduler = GcmTokenManagerFactory.create(context);
        primaryListener = new MessageListenerAdapter(new PushHandler(context, scheduler));
        this.listeners = listeners;
    }

    /**
     * Listener order decides precedence: a message the built-in listener accepts never reaches the
     * list.
     */
    public void dispatch(String from, Bundle message) {
        if (primaryListener.handleMessage(from, message)) {
            return;
        }
        if (this.listeners != null) {
            for (MessageListener listener : this.listeners) {
                if (listener.handleMessage(from, message)) {
                    break;
                }
            }
        }
    }
}
