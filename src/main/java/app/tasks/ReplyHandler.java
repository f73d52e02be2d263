/*
 * Turns a channel answer into the PigeonBus result handed to host, so the sender of a web-view
 * callback learns whether the other end answered, failed or could not be reached.
 */
package app.tasks;

import app.messaging.MessageReply;
import app.pigeon.PigeonBus;

import java.util.List;

/**
 * Turns the answer to a callback send (kind 10: onReceivedError) into a result for host: a list
 * longer than one element is the error's code, message and details, any other list a success, and
 * no list means the channel could not be reached.
 */
public final class ReplyHandler implements MessageReply {
    public final int kind;
    public final WebViewHost host;

    public ReplyHandler(int kind, WebViewHost host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void reply(Object result) {
        // A null answer also fails the instanceof test, so it is reported as the channel-error
        // failure with empty details.
        if (!(result instanceof List)) {
            host.onResult(PigeonBus.failure(new ChannelReply("channel-error", "Unable to establish connection on channel.", "")));
            return;
        }
        List<?> list = (List<?>) result;
        // An error reply holds code, message and details as its first three elements, each cast to
        // String; a one-element or empty list, e.g. [null], counts as success.
        if (list.size() > 1) {
            host.onResult(PigeonBus.failure(new ChannelReply((String) list.get(0), (String) list.get(1), (String) list.get(2))));
        } else {
            host.onResult(PigeonBus.success(null));
        }
    }
}
