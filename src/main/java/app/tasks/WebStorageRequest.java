/*
 * Pairs a name with the WebViewRequestHolder that registered it. Both are final and set once, at
 * construction.
 */
package app.tasks;

/** The named native object that a WebViewRequestHolder message registers. */
public final class WebStorageRequest {
    public final String name;
    public final WebViewRequestHolder holder;

    public WebStorageRequest(String name, WebViewRequestHolder holder) {
        this.name = name;
        this.holder = holder;
    }
}
