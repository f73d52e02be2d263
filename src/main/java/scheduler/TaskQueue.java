/*
 * Holds pending jobs in insertion order and a current marker; both are plain, unsynchronised
 * fields.
 */
package scheduler;

import jobs.QueuedJob;

import java.util.ArrayList;

/**
 * A serial queue of jobs, run from the head (TaskRunner kind 12); while current is set, the
 * queue waits.
 */
public final class TaskQueue {
    public final ArrayList<QueuedJob> pending = new ArrayList<>();
    public Object current;
}
