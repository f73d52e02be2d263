/*
 * Defines how callers drive file readers: sniff picks an extractor, init binds its output, then
 * read is called until it returns RESULT_END_OF_INPUT.
 */
package extractor;

import java.io.IOException;

/** Reads a media file from an ExtractorInput and writes its samples to an ExtractorOutput. */
public interface Extractor {
    /** read's result when the input holds nothing more to extract. */
    int RESULT_END_OF_INPUT = -1;

    /** Whether the input looks like a file this extractor reads; the read position is kept. */
    boolean sniff(ExtractorInput input);

    void init(ExtractorOutput output);

    /**
     * Both extractors here return RESULT_END_OF_INPUT from every call and leave positionHolder
     * untouched.
     */
    int read(ExtractorInput input, PositionHolder positionHolder) throws IOException;

    /** Restarts extraction at position, given in bytes, for the time timeUs. */
    void seek(long position, long timeUs);

    void release();
}
