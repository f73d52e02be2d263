/*
 * An immutable event whose only content is its int kind.
 */
package playback;

/** The event sent to the player's listeners when it is released; kind names the event. */
public final class ReleaseEvent {
    public final int kind;

    public ReleaseEvent(int kind) {
        this.kind = kind;
    }
}
