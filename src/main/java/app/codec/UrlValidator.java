/*
 * Maps an unregistered x- MIME subtype to its registered form by removing the prefix.
 */
package app.codec;

import app.player.LoadListener;

public final class UrlValidator {
    private UrlValidator() {
    }

    /**
     * The registered name of a format's unregistered "x-" MIME type (audio/x-flac gives audio/flac),
     * or null when the format's type has no "x-" subtype.
     */
    public static String resolve(LoadListener format) {
        String mimeType = format.mimeType;
        int slash = mimeType == null ? -1 : mimeType.indexOf('/');
        // A null type, or one with no slash, yields -1 here and returns null. Only the start of
        // the subtype is tested, so video/mp4 also returns null.
        if (slash < 0 || !mimeType.startsWith("x-", slash + 1)) {
            return null;
        }
        // Keeps the type and its slash, then skips the two characters x and dash: video/x-matroska
        // becomes video/matroska.
        return mimeType.substring(0, slash + 1) + mimeType.substring(slash + 3);
    }
}
