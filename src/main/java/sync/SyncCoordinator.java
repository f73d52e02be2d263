/*
 * Holds the scheduler and the sync Runnable together; it schedules nothing itself.
 */
package sync;

import scheduling.TaskScheduler;

/** Coordinates the sync: TaskRunner kind 26 hands a ScheduledAction that runs sync to scheduler. */
public final class SyncCoordinator {
    public final TaskScheduler scheduler;
    public final Runnable sync;

    public SyncCoordinator(TaskScheduler scheduler, Runnable sync) {
        this.scheduler = scheduler;
        this.sync = sync;
    }
}
