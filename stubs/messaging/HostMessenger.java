// Stand-in for the engine's binary messenger and the host side behind it: a message goes to the handler set for its channel.
package messaging;

import app.messaging.MessageHandler;
import app.messaging.MessageReply;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class HostMessenger implements Messenger {
    private final Map<String, MessageHandler> handlers = new HashMap<>();

    /** With no handler set for channel, the channel is unreachable and reply gets null. */
    @Override
    public void send(String channel, ByteBuffer message, MessageReply reply) {
        MessageHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }

    @Override
    public void setMessageHandler(String channel, MessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }
}
