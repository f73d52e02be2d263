/*
 * Forwards a WebView load error over a message channel. run() null-checks the arguments, builds a
 * channel on the onReceivedError name from the registrar's messenger and codec, and sends the
 * client, WebView, error code, description and failing URL as one list.
 */
package app.tasks;

import channels.PigeonMessageChannel;
import checks.KotlinChecks;
import messaging.Messenger;
import messaging.PigeonCodec;

import android.webkit.WebView;

import java.util.Arrays;

public final class WebViewErrorNotifier implements Runnable {
    public final WebView webView;
    public final WebViewClientProxy webViewClient;

    public final int errorCode;
    public final String failingUrl;
    public final String description;

    public WebViewErrorNotifier(final WebViewClientProxy webViewClient, final WebView webView, final int errorCode, final String description, final String failingUrl) {
        this.webViewClient = webViewClient;
        this.webView = webView;
        this.errorCode = errorCode;
        this.description = description;
        this.failingUrl = failingUrl;
    }

    @Override
    public final void run() {
        final WebViewHost host = new WebViewHost(3);

        final WebViewClientApi api = this.webViewClient.api;
        api.getClass();
        // A null argument throws here, before any channel is built, so no message is sent.
        KotlinChecks.checkNotNull("pigeon_instanceArg", webViewClient);
        KotlinChecks.checkNotNull("webViewArg", webView);
        KotlinChecks.checkNotNull("descriptionArg", description);
        KotlinChecks.checkNotNull("failingUrlArg", failingUrl);
        final StateHolder registrar = api.registrar;
        final PigeonCodec codec = registrar.getCodec();
        final PigeonMessageChannel channel = new PigeonMessageChannel((Messenger) registrar.target,
                "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedError", codec, null);

        // errorCode is boxed as a long, so an int -2 is sent as -2L.
        final Object[] args = {webViewClient, webView, (long) errorCode, description, failingUrl};

        // The reply goes to a kind-10 ReplyHandler wrapping the kind-3 WebViewHost created at the
        // start.
        channel.send(Arrays.asList(args), new ReplyHandler(10, host));
    }
}
