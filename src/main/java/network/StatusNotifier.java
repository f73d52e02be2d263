/*
 * Holds the context to query and the listener to tell; it does no checking itself.
 */
package network;

import android.content.Context;

/** Pushes the availability of the network seen from source to listener (TaskRunner kind 2). */
public final class StatusNotifier {
    public final Context source;
    public final StatusListener listener;

    public StatusNotifier(Context source, StatusListener listener) {
        this.source = source;
        this.listener = listener;
    }
}
