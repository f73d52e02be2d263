/*
 * Subclasses the platform WebViewClient and overrides only the deprecated four-argument
 * onReceivedError, so every other callback keeps the default behaviour.
 */
package app.tasks;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A web-view client that forwards the errors its web view receives to the host. */
public final class WebViewClientProxy extends WebViewClient {
    public final WebViewClientApi api;

    public WebViewClientProxy(WebViewClientApi api) {
        this.api = api;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The notifier is built and run at once, on the thread that delivered the error.
        new WebViewErrorNotifier(this, view, errorCode, description, failingUrl).run();
    }
}
