/*
 * Collects what an extractor emits: ImageExtractor sets mimeType, samples grow by append, and
 * ended marks completion.
 */
package extractor;

import java.util.ArrayList;
import java.util.List;

/** Receives what an extractor finds: the MIME type, the samples in order, and the end. */
public final class ExtractorOutput {
    public String mimeType;
    public final List<byte[]> samples = new ArrayList<>();
    public boolean ended;
}
