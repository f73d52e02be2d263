/*
 * Turns a thrown error into the three-element list that answers a failed channel message.
 */
package app.pigeonutil;

import app.tasks.ChannelReply;

import android.util.Log;

import java.util.Arrays;
import java.util.List;

public final class PigeonUtils {
    private PigeonUtils() {
    }

    /**
     * The error answer to a message: [code, message, details]. A ChannelReply gives its own; any
     * other error its class name, its text and its cause and stack trace.
     */
    public static List<Object> wrapError(Throwable error) {
        // A ChannelReply keeps the code and details that its thrower chose.
        if (error instanceof ChannelReply) {
            ChannelReply reply = (ChannelReply) error;
            return Arrays.asList(reply.code, reply.getMessage(), reply.details);
        }
        // Example: new IllegalStateException("bad") gives ["IllegalStateException",
        // "java.lang.IllegalStateException: bad", "Cause: null, Stacktrace: ..."].
        return Arrays.asList(error.getClass().getSimpleName(), error.toString(),
                "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
    }
}
