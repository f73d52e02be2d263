/*
 * A visitor-style event: the event applies itself to a listener of untyped kind.
 */
package app.extractor;

/** Delivers one event to a listener. */
public interface ActivityCallback {
    void dispatch(Object listener);
}
