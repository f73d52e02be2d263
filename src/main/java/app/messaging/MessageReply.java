/*
 * An answer callback; MethodResultAdapter sends a list on success and null for notImplemented.
 */
package app.messaging;

/** Receives the answer to a message sent on a channel. */
public interface MessageReply {
    void reply(Object result);
}
