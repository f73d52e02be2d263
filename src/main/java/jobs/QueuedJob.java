/*
 * Wraps one Runnable so a TaskQueue can hold it in order.
 */
package jobs;

/** One job of a TaskQueue. */
public final class QueuedJob {
    public final Runnable action;

    public QueuedJob(Runnable action) {
        this.action = action;
    }
}
