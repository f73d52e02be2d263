/*
 * Wraps a SyncCoordinator with a kind number and, when run, calls that coordinator's sync runnable
 * directly on the calling thread.
 */
package work;

import sync.SyncCoordinator;

/** The work item of a SyncCoordinator; kind names the job (12 is the sync). */
public final class ScheduledAction implements Runnable {
    public final SyncCoordinator coordinator;
    public final int kind;

    public ScheduledAction(SyncCoordinator coordinator, int kind) {
        this.coordinator = coordinator;
        this.kind = kind;
    }

    @Override
    public void run() {
        coordinator.sync.run();
    }
}
