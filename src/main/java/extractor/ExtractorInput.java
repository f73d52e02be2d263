/*
 * An in-memory byte source whose position starts at 0 and only advances through readRemaining;
 * peeking never moves it.
 */
package extractor;

/** A media file held in memory, read from position onwards. */
public final class ExtractorInput {
    public final byte[] data;
    public int position;

    public ExtractorInput(byte[] data) {
        this.data = data;
    }

    /** Copies the next length bytes into target without consuming them; false when fewer remain. */
    public boolean peekFully(byte[] target, int length) {
        // With 10 bytes and position 8, a peek of 4 finds 2 left and fails without copying.
        if (data.length - position < length) {
            return false;
        }
        System.arraycopy(data, position, target, 0, length);
        return true;
    }

    /** Consumes and returns every byte from position to the end. */
    public byte[] readRemaining() {
        // At the end this is an empty array, and position stays at data.length.
        byte[] remaining = new byte[data.length - position];
        System.arraycopy(data, position, remaining, 0, remaining.length);
        position = data.length;
        return remaining;
    }
}
