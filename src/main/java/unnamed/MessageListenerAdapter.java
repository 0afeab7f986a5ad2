/*
 * Passes each message's sender and data straight to a PushHandler and returns its boolean result
 * unchanged.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;

public class MessageListenerAdapter implements MessageListener {

    private PushHandler handler;

    public MessageListenerAdapter(@NonNull PushHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean handleMessage(String from, Bundle data) {

        return handler.handle(from, data);
    }
}
