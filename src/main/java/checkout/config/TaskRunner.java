/*
 * Wraps one ExecutorService, fixed at construction, for the checkout's background tasks to share.
 */
package checkout.config;

import java.util.concurrent.ExecutorService;

/**
 * Holds the executor that the checkout's background tasks run on.
 */
public final class TaskRunner {
    public final ExecutorService executor;

    public TaskRunner(ExecutorService executor) {
        this.executor = executor;
    }
}
