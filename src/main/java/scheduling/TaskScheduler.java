/*
 * Forwards each scheduled Runnable to the executor given at construction; the thread and the order
 * are the executor's.
 */
package scheduling;

import java.util.concurrent.Executor;

/** Runs scheduled work on its executor. */
public final class TaskScheduler {
    public final Executor executor;

    public TaskScheduler(Executor executor) {
        this.executor = executor;
    }

    public void schedule(Runnable work) {
        executor.execute(work);
    }
}
