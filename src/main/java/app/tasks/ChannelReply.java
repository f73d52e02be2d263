/*
 * An unchecked exception carrying a channel error; PigeonUtils.wrapError turns it into [code,
 * message, details].
 */
package app.tasks;

/** An error answered on a channel: its code, message and details. */
public final class ChannelReply extends RuntimeException {
    public final String code;
    public final String details;

    public ChannelReply(String code, String message, String details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
