package de.blinkt.openvpn.core;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringResourceIds;

/**
 * The VPN connection state: the last state reported, the listeners told of each change and the log
 * lines LogWindow shows. Reports may come from any thread.
 */
public class VpnStatus {

    public enum ConnectionStatus {
        CONNECTED,
        CONNECTING,
        WAITING_FOR_USER,
        NOT_CONNECTED
    }

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level);
    }

    private static final List<StateListener> listeners = new ArrayList<StateListener>();
    private static final List<String> log = new ArrayList<String>();
    private static String lastState = "NOPROCESS";

    public static synchronized void addStateListener(StateListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public static synchronized void removeStateListener(StateListener listener) {
        listeners.remove(listener);
    }

    public static synchronized String getLaststate() {
        return lastState;
    }

    /** A copy of the log lines, newest last. */
    public static synchronized List<String> getLog() {
        return new ArrayList<String>(log);
    }

    /** The state_* string shown for a state name. */
    private static int getLocalizedState(String state) {
        switch (state) {
            case "CONNECTING":
                return StringResourceIds.state_connecting;
            case "WAIT":
                return StringResourceIds.state_wait;
            case "AUTH":
                return StringResourceIds.state_auth;
            case "GET_CONFIG":
                return StringResourceIds.state_get_config;
            case "ASSIGN_IP":
                return StringResourceIds.state_assign_ip;
            case "ADD_ROUTES":
                return StringResourceIds.state_add_routes;
            case "CONNECTED":
                return StringResourceIds.state_connected;
            case "AUTH_FAILED":
                return StringResourceIds.state_auth_failed;
            case "NOPROCESS":
                return StringResourceIds.state_noprocess;
            case "USER_VPN_PERMISSION":
                return StringResourceIds.state_user_vpn_permission;
            case "USER_VPN_PERMISSION_CANCELLED":
                return StringResourceIds.state_user_vpn_permission_cancelled;
            default:
                return StringResourceIds.unknown_state;
        }
    }

    /** Records the state, adds it to the log and tells every listener. logmessage may be empty, not null. */
    public static void updateStateString(String state, String logmessage, ConnectionStatus level) {
        List<StateListener> targets;
        synchronized (VpnStatus.class) {
            lastState = state;
            log.add(logmessage.isEmpty() ? state : state + ": " + logmessage);
            targets = new ArrayList<StateListener>(listeners);
        }
        int localizedResId = getLocalizedState(state);
        for (StateListener listener : targets)
            listener.updateState(state, logmessage, localizedResId, level);
    }
}
