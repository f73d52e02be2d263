/*
 * A one-shot connectivity query with no listener and no cache; each call asks ConnectivityManager
 * anew.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkStatus {

    private NetworkStatus() {
    }

    /** True when the ConnectivityManager has an active network that is connected. */
    public static boolean isAvailable(Context source) {
        ConnectivityManager manager = (ConnectivityManager) source.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no default network this is null, which counts as unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
