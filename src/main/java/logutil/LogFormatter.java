/*
 * Builds an error line from a caller's prefix and a throwable's message; the caller's builder is
 * appended to, and a null message appears as "null".
 */
package logutil;

import logging.AppLogger;

public final class LogFormatter {
    private LogFormatter() {
    }

    /** Logs prefix followed by the throwable's message as an error under tag. */
    public static void logWithMessage(Throwable e, StringBuilder prefix, AppLogger logger, String tag) {
        logger.error(tag, prefix.append(e.getMessage()).toString());
    }
}
