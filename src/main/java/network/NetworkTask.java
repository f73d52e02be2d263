/*
 * Guards a Runnable with a connectivity check made at each execute; the call runs on the caller's
 * thread and is dropped, not retried, when offline.
 */
package network;

import android.content.Context;

/** A network call that runs only while the network is available. */
public final class NetworkTask {
    public final Context context;
    public final Runnable call;

    public NetworkTask(Context context, Runnable call) {
        this.context = context;
        this.call = call;
    }

    /** Runs call when the network is available; otherwise does nothing. */
    public void execute() {
        if (NetworkStatus.isAvailable(context)) {
            call.run();
        }
    }
}
