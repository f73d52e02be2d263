/*
 * Holds one identifier as a final long, so it cannot be null and cannot change.
 */
package app.tasks;

/** The identifier of a released instance, kept for the reply to its removal. */
public final class WebViewInstance {
    public final long identifier;

    public WebViewInstance(long identifier) {
        this.identifier = identifier;
    }
}
