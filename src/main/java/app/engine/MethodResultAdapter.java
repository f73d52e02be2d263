/*
 * Bridges a method-call result sink to a raw channel reply. Success is encoded as a list, so a
 * null result still differs from the bare null that notImplemented sends.
 */
package app.engine;

import java.util.Collections;

import app.messaging.MessageReply;
import app.messaging.MethodResultSink;

/**
 * Answers a method call on the channel's reply: a success as a one-element list holding the
 * result, a method that is not implemented as a null reply.
 */
public final class MethodResultAdapter implements MethodResultSink {
    public final MessageReply reply;

    public MethodResultAdapter(MessageReply reply) {
        this.reply = reply;
    }

    @Override
    public void success(Object result) {
        reply.reply(Collections.singletonList(result));
    }

    @Override
    public void notImplemented() {
        reply.reply(null);
    }
}
