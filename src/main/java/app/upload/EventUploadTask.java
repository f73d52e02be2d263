/*
 * Groups what SessionInvoker needs for one upload. The invoker reads job's request, runs the send
 * on executor, and reports to a callback with task as the first argument. Each instance builds its
 * own SessionInvoker.
 */
package app.upload;

import java.util.concurrent.ExecutorService;

import app.job.SessionJob;
import app.session.SessionCallback;
import app.session.SessionTask;
import app.transport.SessionInvoker;

/**
 * One payment event's upload: the job, the executor it is sent on, who hears the result, and the
 * follow-up task for that event.
 */
public final class EventUploadTask {
    public final SessionJob job;
    public final ExecutorService executor;
    public final SessionCallback callback;
    public final SessionTask task;
    public final SessionInvoker uploader = new SessionInvoker();

    public EventUploadTask(SessionJob job, ExecutorService executor, SessionCallback callback, SessionTask task) {
        this.job = job;
        this.executor = executor;
        this.callback = callback;
        this.task = task;
    }
}
