/*
 * Pairs a renderer, reached through Host, with an elapsedMs count that starts at 0; a reset works
 * by setting the renderer's resetPending flag.
 */
package media;

/** Counts playback time for a renderer; TaskRunner case 8 flags it for reset every five minutes. */
public final class PlaybackTracker {

    /** Holds the renderer the tracker reports to. */
    public static final class Host {
        public final RendererState target;

        public Host(RendererState target) {
            this.target = target;
        }
    }

    public final Host host;
    public long elapsedMs;

    public PlaybackTracker(RendererState renderer) {
        this.host = new Host(renderer);
    }
}
