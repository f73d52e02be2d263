/*
 * Sends messages on a named channel of a messenger. send encodes the message through the codec,
 * hands the bytes to the messenger, and decodes the answer before passing it to the reply. The
 * typeface constructor leaves messenger and codec null, so send is only for channel-built
 * instances.
 */
package channels;

import app.messaging.MessageReply;
import messaging.Messenger;
import messaging.PigeonCodec;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

/**
 * One name for two things. Built from a messenger, it is a named message channel whose messages
 * its codec encodes; built from a typeface, it is the loaded emoji metadata repository (the
 * typeface and its metadata).
 */
public final class PigeonMessageChannel {
    public final Messenger messenger;
    public final String name;
    public final PigeonCodec codec;

    public final Typeface typeface;
    public final ByteBuffer metadata;

    /** taskQueue is not used: messages are sent from the caller's thread. */
    public PigeonMessageChannel(Messenger messenger, String name, PigeonCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.typeface = null;
        this.metadata = null;
    }

    public PigeonMessageChannel(Typeface typeface, ByteBuffer metadata) {
        this.messenger = null;
        this.name = null;
        this.codec = null;
        this.typeface = typeface;
        this.metadata = metadata;
    }

    /** Sends the encoded message on this channel; reply gets the decoded answer (null when none). */
    public void send(Object message, MessageReply reply) {
        // The reply lambda casts the raw answer to ByteBuffer before decoding, so the messenger
        // must answer with a ByteBuffer or null.
        messenger.send(name, codec.encodeMessage(message), answer -> reply.reply(codec.decodeMessage((ByteBuffer) answer)));
    }
}
