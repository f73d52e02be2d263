/*
 * Describes one codec and tests whether it can take a format in a given direction, using
 * UrlValidator.resolve for the form without the x- prefix.
 */
package app.codec;

import app.player.LoadListener;

/** One codec: the MIME type it handles and whether it encodes or decodes. */
public final class CodecInfo {
    public final String mimeType;
    public final boolean encoder;

    public CodecInfo(String mimeType, boolean encoder) {
        this.mimeType = mimeType;
        this.encoder = encoder;
    }

    /**
     * Whether this codec works in the asked direction (encoder true, decoder false) and takes the
     * format under its own MIME type or the alternative one.
     */
    public boolean supports(LoadListener format, boolean encoder) {
        // Example: an audio/flac decoder asked to decode audio/x-flac fails the first equals, then
        // matches the resolved audio/flac. A null format type never matches.
        return this.encoder == encoder
                && (mimeType.equals(format.mimeType) || mimeType.equals(UrlValidator.resolve(format)));
    }
}
