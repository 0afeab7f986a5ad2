/*
 * Queues a push message for a later display time and supplies the current push token.
 */
package unnamed;

import android.os.Bundle;

import java.io.IOException;

public interface MessageQueue {
    void enqueue(String from, Bundle message, long displayTime);
    String getToken() throws IOException;
}
