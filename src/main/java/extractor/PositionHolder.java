/*
 * A mutable position passed to read; neither extractor here writes it.
 */
package extractor;

/** A byte position that read may ask its caller to continue from. */
public final class PositionHolder {
    public long position;
}
