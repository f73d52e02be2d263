/*
 * Holds a single mutable runnable slot that callers set, read and clear to null; nothing here runs
 * it.
 */
package activity;

/** Holds the runnable to run once the first frame is drawn (TaskRunner kind 23); null when none. */
public final class DrawnExecutor {
    public Runnable currentRunnable;

    public DrawnExecutor(Runnable currentRunnable) {
        this.currentRunnable = currentRunnable;
    }
}
