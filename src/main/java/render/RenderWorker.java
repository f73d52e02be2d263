/*
 * Drains a concurrent queue on the caller's thread until the queue is empty, including work added
 * while it drains.
 */
package render;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/** Render work queued from any thread and run, in order, by process. */
public final class RenderWorker {
    public final Queue<Runnable> pending = new ConcurrentLinkedQueue<>();

    public void process() {
        Runnable work;
        while ((work = pending.poll()) != null) {
            work.run();
        }
    }
}
