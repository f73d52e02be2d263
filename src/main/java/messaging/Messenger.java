package messaging;

import app.messaging.MessageHandler;
import app.messaging.MessageReply;

import java.nio.ByteBuffer;

/** The binary messenger that carries encoded channel messages to the host and back. */
public interface Messenger {
    /** Sends message on channel; reply gets the encoded answer, or null when nothing answers. */
    void send(String channel, ByteBuffer message, MessageReply reply);

    /** Sets the handler of the messages on channel; null removes it. */
    void setMessageHandler(String channel, MessageHandler handler);
}
