/*
 * A channel message callback; answers go through the reply object, not through a return value.
 */
package app.messaging;

/** Handles a message that arrives on a channel and answers it through the reply. */
public interface MessageHandler {
    void onMessage(Object message, MessageReply reply);
}
