/*
 * A single mutable flag, false until something requests a reset.
 */
package media;

/** State of one renderer; resetPending asks for a reset before it renders again. */
public final class RendererState {
    public boolean resetPending;
}
