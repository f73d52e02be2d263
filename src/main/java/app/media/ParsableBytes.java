/*
 * Holds a sample's byte array as given; the array is not copied.
 */
package app.media;

/** The bytes of one timed sample, such as a caption cue. */
public final class ParsableBytes {
    public final byte[] data;

    public ParsableBytes(byte[] data) {
        this.data = data;
    }
}
