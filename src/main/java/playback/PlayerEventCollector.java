/*
 * Sends player events to every registered listener; events are timed with elapsedRealtime, and a
 * released listener set takes no new listeners.
 */
package playback;

import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Sends a player's events, stamped with the time they happened, to its listeners. */
public final class PlayerEventCollector {

    /** Receives each event with its time and id. */
    public interface Listener {
        void onEvent(long eventTime, int eventId, ReleaseEvent event);
    }

    /** The registered listeners; once released, nothing more is delivered. */
    public static final class ListenerSet {
        private final List<Listener> listeners = new CopyOnWriteArrayList<>();
        /**
         * Volatile so that a release on one thread stops adds made on another.
         */
        private volatile boolean released;

        public void add(Listener listener) {
            if (!released) {
                listeners.add(listener);
            }
        }

        public void release() {
            released = true;
            listeners.clear();
        }
    }

    public final ListenerSet listeners = new ListenerSet();

    public long currentEventTime() {
        // Milliseconds since boot, counting deep sleep, so the value never jumps when the wall
        // clock is changed.
        return SystemClock.elapsedRealtime();
    }

    public void sendEvent(long eventTime, int eventId, ReleaseEvent event) {
        // The copy-on-write list is iterated over a snapshot, so adding or removing a listener
        // during delivery does not disturb this loop.
        for (Listener listener : listeners.listeners) {
            listener.onEvent(eventTime, eventId, event);
        }
    }
}
