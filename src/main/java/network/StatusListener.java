/*
 * Stores the pushed availability in a volatile field, so other threads see the newest answer.
 */
package network;

/**
 * Told whether the network is available; keeps the last answer, null until the first.
 */
public class StatusListener {
    public volatile Boolean available;

    public void onStatus(boolean available) {
        this.available = available;
    }
}
