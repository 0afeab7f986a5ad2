/*
 * Holds one process-wide pair of listener lists, for registration and for messages, which other
 * code reads and appends to directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ListenerRegistry {
    private static final ListenerRegistry INSTANCE = new ListenerRegistry();

    public static ListenerRegistry getInstance() {
        return INSTANCE;
    }

    public List<RegistrationListener> tokenListeners = new ArrayList<>();
    public List<MessageListener> messageListeners = new ArrayList<>();
}
