/*
 * Holds the host API a WebStorageCallback came from, which keeps a path to its registrar.
 */
package app.tasks;

/** The native object that a WebStorageHost message registers. */
public final class WebStorageCallback {
    public final WebStorageHost host;

    public WebStorageCallback(WebStorageHost host) {
        this.host = host;
    }
}
