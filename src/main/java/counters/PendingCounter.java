/*
 * pendingCount is a plain public int, changed directly by whoever holds the counter.
 */
package counters;

/** Counts the items still pending; TaskRunner kind 19 lowers it by one. */
public final class PendingCounter {
    public int pendingCount;

    public PendingCounter(int pendingCount) {
        this.pendingCount = pendingCount;
    }
}
