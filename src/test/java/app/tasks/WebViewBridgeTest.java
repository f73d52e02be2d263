/*
 * Robolectric tests for the bridge that exchanges Android WebView objects with the host side over
 * pigeon message channels. Each test wires a WebViewApi instance manager to an in-process
 * HostMessenger. host() installs fake handlers that record decoded messages in received, and
 * dispatcher replies are collected in replies. Release passes are driven by enqueuing weak
 * references and idling the main looper for releaseInterval. Failed removals show up only as log
 * lines, which logged() reads back.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.webkit.WebStorage;
import android.webkit.WebView;

import app.channel.ChannelDispatcher;
import app.messaging.MessageReply;
import finalization.FinalizationListener;
import messaging.HostMessenger;
import messaging.PigeonCodec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebViewBridgeTest {
    private final HostMessenger messenger = new HostMessenger();
    /**
     * Decoded messages the fake host got, in arrival order; a release pass that sends identifier 7
     * shows up here as [[7]].
     */
    private final List<Object> received = new ArrayList<>();
    /**
     * Every reply a dispatcher hands back through reply, in call order, so tests can index them.
     */
    private final List<Object> replies = new ArrayList<>();
    private final MessageReply reply = replies::add;
    private WebViewApi api;
    private StateHolder registrar;

    @Before
    public void setUp() {
        api = new WebViewApi(new FinalizationListener(new MessengerHolder(messenger)));
        registrar = new StateHolder(messenger, api);
    }

    /** The host keeps each message on the channel and answers it with answer. */
    private void host(String channel, Object answer) {
        // Decoding the outgoing buffer lets assertions compare plain lists, and encoding answer
        // lets the sender decode it like any host reply.
        PigeonCodec codec = new PigeonCodec();
        messenger.setMessageHandler("dev.flutter.pigeon.webview_flutter_android." + channel, (message, reply) -> {
            received.add(codec.decodeMessage((ByteBuffer) message));
            reply.reply(codec.encodeMessage(answer));
        });
    }

    private boolean logged(long identifier) {
        // Removal failures are visible only as log lines under this tag, so a test checks for a
        // line ending with the given identifier.
        return ShadowLog.getLogsForTag("PigeonProxyApiRegistrar").stream()
                .anyMatch(log -> log.msg.endsWith("identifier: " + identifier));
    }

    @Test
    public void releasePassSendsClearedIdsAndRepostsUntilStopped() {
        // The host answers with a three-element error list, so every removal counts as failed and
        // gets logged.
        host("PigeonInternalInstanceManager.removeStrongReference", Arrays.asList("code", "message", null));
        api.addInstance(7, new Object());
        api.addInstance(8, new Object());
        // Enqueuing mimics the garbage collector clearing instance 7's weak reference.
        api.weakInstances.get(7L).enqueue();
        // Running the looper for one interval runs the scheduled release pass, which sends the
        // cleared identifiers as one list and drops them from both maps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(api.releaseInterval));
        assertEquals(List.of(List.of(7L)), received);
        assertFalse(api.weakInstances.containsKey(7L) || api.strongInstances.containsKey(7L));
        // Instance 8 was never enqueued, so it keeps its strong entry, and the error answer was
        // logged for 7.
        assertTrue(api.strongInstances.containsKey(8L) && logged(7));

        api.weakInstances.get(8L).enqueue();
        // With stopped set, the already-posted pass still runs but neither sends 8 nor posts
        // itself again, so received keeps its single message.
        api.stopped = true;
        assertTrue(api.handler.hasCallbacks(api.releaseTask));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(api.releaseInterval));
        assertFalse(api.handler.hasCallbacks(api.releaseTask));
        assertEquals(1, received.size());
    }

    @Test
    public void removalReplyLogsOnlyFailures() {
        // A one-element list holding null is a successful reply and logs nothing, while a null
        // reply logs the identifier as a failure.
        new ChannelDispatcher(new WebViewInstance(3), 1).reply(Collections.singletonList(null));
        new ChannelDispatcher(new WebViewInstance(4), 1).reply(null);
        assertFalse(logged(3));
        assertTrue(logged(4));
    }

    @Test
    public void receivedErrorIsSentWithInstanceIdentifiers() {
        host("WebViewClient.onReceivedError", Collections.singletonList(null));
        WebViewClientProxy client = new WebViewClientProxy(new WebViewClientApi(registrar));
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        api.addInstance(1, client);
        api.addInstance(2, webView);
        // The message carries the client's and the web view's identifiers from the instance
        // manager, then the error code -2 widened to a long, then the description and the URL.
        client.onReceivedError(webView, -2, "host lookup", "https://example.test/");
        assertEquals(List.of(List.of(1L, 2L, -2L, "host lookup", "https://example.test/")), received);
    }

    @Test
    public void hostMessagesRegisterInstancesOnce() {
        // Both selector 2 calls use this same host object, so the callback it creates must keep
        // that very instance.
        WebStorageHost host = new WebStorageHost(registrar);
        // Selectors 0, 2 and 3 each create an object and register it under the identifier in the
        // first argument; a success reply is a list holding null.
        new ChannelDispatcher(new WebViewChannelHolder(registrar), 0).onMessage(List.of(1L), reply);
        new ChannelDispatcher(host, 2).onMessage(List.of(2L), reply);
        new ChannelDispatcher(new WebViewRequestHolder(registrar), 3).onMessage(List.of(3L, "session"), reply);
        // Reusing identifier 3 fails, and the error reaches the caller as a list whose first
        // element is the exception's simple class name.
        new ChannelDispatcher(host, 2).onMessage(List.of(3L), reply);
        assertTrue(api.strongInstances.get(1L) instanceof WebStorage);
        assertSame(host, ((WebStorageCallback) api.strongInstances.get(2L)).host);
        assertEquals("session", ((WebStorageRequest) api.strongInstances.get(3L)).name);
        assertEquals(Collections.nCopies(3, Collections.singletonList(null)), replies.subList(0, 3));
        assertEquals("IllegalArgumentException", ((List<?>) replies.get(3)).get(0));
    }

    @Test
    public void sslErrorTypeMapsToPlatformCode() {
        // The error has only SSL_EXPIRED, so EXPIRED answers [true] and UNTRUSTED answers [false].
        // UNKNOWN has no platform code, so it answers with an error list of the class name and the
        // exception text; the dispatcher needs no target for selector 4.
        SslError error = new SslError(SslError.SSL_EXPIRED, new SslCertificate("to", "by", "", ""), "https://example.test/");
        ChannelDispatcher dispatcher = new ChannelDispatcher(null, 4);
        dispatcher.onMessage(Arrays.asList(error, SslErrorType.EXPIRED), reply);
        dispatcher.onMessage(Arrays.asList(error, SslErrorType.UNTRUSTED), reply);
        dispatcher.onMessage(Arrays.asList(error, SslErrorType.UNKNOWN), reply);
        assertEquals(List.of(List.of(true), List.of(false)), replies.subList(0, 2));
        List<?> wrapped = (List<?>) replies.get(2);
        assertEquals(List.of("IllegalArgumentException", "java.lang.IllegalArgumentException: UNKNOWN doesn't represent a native value."), wrapped.subList(0, 2));
    }
}
