package unnamed;

import android.os.Bundle;

/**
 * Handles a received push message. Returning true marks it handled, which ends the dispatch chain.
 */
public interface MessageListener {
    boolean handleMessage(String from, Bundle data);
}
