/*
 * The registrar is fixed at construction and is the only state this API holds.
 */
package app.tasks;

/** The web-view client's API: reaches the messenger and codec through its registrar. */
public final class WebViewClientApi {
    public final StateHolder registrar;

    public WebViewClientApi(StateHolder registrar) {
        this.registrar = registrar;
    }
}
