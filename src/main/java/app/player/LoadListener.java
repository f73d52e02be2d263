/*
 * An immutable holder of a format's MIME type, which may be null.
 */
package app.player;

/** A media format to be matched against the available codecs. */
public final class LoadListener {
    public final String mimeType;

    public LoadListener(String mimeType) {
        this.mimeType = mimeType;
    }
}
