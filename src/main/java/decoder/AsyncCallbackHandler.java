/*
 * Holds a decoder's shared flags and buffer queue. shutDown, pendingFlushCount and
 * pendingException start as false, zero and null.
 */
package decoder;

import java.util.ArrayDeque;

/**
 * Keeps what an asynchronous decoder reports between flushes. TaskRunner case 14 counts each
 * requested flush down under lock and flushes when none is left pending.
 */
public final class AsyncCallbackHandler {
    public final Object lock = new Object();
    public boolean shutDown;
    public long pendingFlushCount;
    public IllegalStateException pendingException;
    /** Buffer indices the decoder reported available and nobody has taken yet. */
    public final ArrayDeque<Integer> availableBuffers = new ArrayDeque<>();

    /** Drops the buffers reported before the flush. */
    public void flushInternal() {
        // Only the buffer queue is cleared. shutDown, the flush count and any pending exception
        // are left as they are.
        availableBuffers.clear();
    }
}
