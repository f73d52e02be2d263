/*
 * Holds its registrar as the only path to the bridge's messenger and instance manager.
 */
package app.tasks;

/** The host API whose message registers a named WebStorageRequest. */
public final class WebViewRequestHolder {
    public final StateHolder registrar;

    public WebViewRequestHolder(StateHolder registrar) {
        this.registrar = registrar;
    }
}
