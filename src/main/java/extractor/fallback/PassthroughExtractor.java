/*
 * The fallback extractor: sniff always accepts, and one read moves every remaining byte into a
 * single sample and marks the output ended.
 */
package extractor.fallback;

import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.PositionHolder;

/** Accepts any input and hands its bytes on unchanged, with no MIME type. */
public final class PassthroughExtractor implements Extractor {
    private ExtractorOutput output;

    @Override
    public boolean sniff(ExtractorInput input) {
        return true;
    }

    @Override
    public void init(ExtractorOutput output) {
        this.output = output;
    }

    @Override
    public int read(ExtractorInput input, PositionHolder positionHolder) {
        byte[] bytes = input.readRemaining();
        // An empty input adds no sample but still ends the output, so repeated reads end it with
        // nothing added.
        if (bytes.length > 0) {
            output.samples.add(bytes);
        }
        output.ended = true;
        return RESULT_END_OF_INPUT;
    }

    /**
     * Seeking changes nothing, so a read after it sees the input from wherever its position
     * already is.
     */
    @Override
    public void seek(long position, long timeUs) {
    }

    @Override
    public void release() {
        output = null;
    }
}
