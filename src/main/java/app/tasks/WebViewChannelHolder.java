/*
 * Keeps its registrar so the registration message can reach the messenger and the instance
 * manager.
 */
package app.tasks;

/** The host API whose message registers the process-wide WebStorage. */
public final class WebViewChannelHolder {
    public final StateHolder registrar;

    public WebViewChannelHolder(StateHolder registrar) {
        this.registrar = registrar;
    }
}
