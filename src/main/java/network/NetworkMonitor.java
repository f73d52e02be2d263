/*
 * Pairs a context with a StatusListener; each check reads the current availability and pushes it,
 * even when it has not changed.
 */
package network;

import android.content.Context;

/** Checks the network state of context on request and tells listener. */
public final class NetworkMonitor {
    public final Context context;
    public final StatusListener listener;

    public NetworkMonitor(Context context, StatusListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static void check(NetworkMonitor monitor) {
        monitor.listener.onStatus(NetworkStatus.isAvailable(monitor.context));
    }
}
