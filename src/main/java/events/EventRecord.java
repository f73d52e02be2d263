/*
 * Snapshots an event at construction: the name and params given, the wall-clock time, the active
 * network's type name, and the system's available memory as a decimal string.
 */
package events;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * One user event as it is recorded on the device, with the network type and free memory at that
 * moment.
 */
public final class EventRecord {
    /**
     * Every field except name can be replaced after construction, so the values sent may differ
     * from the snapshot.
     */
    public String token;
    public final String name;
    public String networkType;
    public String memoryAvailable;
    public Map<String, String> extraParams;
    public long timestamp;

    /**
     * Records the event now; token is the payment session it belongs to, and a null extraParams
     * becomes an empty map.
     */
    public EventRecord(String name, Map<String, String> extraParams, String token, Context context) {
        this.name = name;
        this.extraParams = extraParams != null ? extraParams : new HashMap<>();
        this.token = token;
        this.timestamp = System.currentTimeMillis();
        // context must be non-null and provide both system services, because the constructor calls
        // getSystemService on it twice.
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network, for example in airplane mode, the value is "NONE"; otherwise it
        // is the platform's type name, such as "WIFI" or "MOBILE".
        this.networkType = network != null ? network.getTypeName() : "NONE";
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        // availMem is in bytes, so 1.5 GiB free is stored as "1610612736".
        this.memoryAvailable = String.valueOf(memory.availMem);
    }
}
