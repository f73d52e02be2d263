/*
 * Reaches the bridge's messenger and instance manager only through the StateHolder registrar it
 * keeps.
 */
package app.tasks;

/** The host API whose message registers a WebStorageCallback. */
public final class WebStorageHost {
    public final StateHolder registrar;

    public WebStorageHost(StateHolder registrar) {
        this.registrar = registrar;
    }
}
