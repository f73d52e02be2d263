/*
 * Wraps one Extractor and forwards seek, read, init, sniff and release to it, choosing the call
 * path by the kind field. The (int, byte) constructor stores the given kind and builds an
 * ImageExtractor for PNG or BMP. The (int flags) constructor fixes kind at 2 and builds either a
 * JPEG ImageExtractor or a PassthroughExtractor. Kinds 0 and 1 cast the delegate to
 * ImageExtractor, and every other kind calls it through the Extractor interface.
 */
package image.codec;

import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.ImageExtractor;
import extractor.PositionHolder;

import extractor.fallback.PassthroughExtractor;

import java.io.IOException;

public final class ImageDecoder implements Extractor {

    public final Extractor delegate;
    /**
     * Any int is accepted here; only 0 and 1 take the ImageExtractor cast branches, and every
     * other value, including 2, uses the interface branch.
     */
    public final int kind;

    @Override
    public final void seek(long position, long timeUs) {
        switch (kind) {
            case 0:
                ((ImageExtractor) delegate).seek(position, timeUs);
                break;
            case 1:
                ((ImageExtractor) delegate).seek(position, timeUs);
                break;
            default:
                delegate.seek(position, timeUs);
                break;
        }
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder positionHolder) throws IOException {
        switch (kind) {
            case 0:
                return ((ImageExtractor) delegate).read(input, positionHolder);
            case 1:
                return ((ImageExtractor) delegate).read(input, positionHolder);
            default:
                return delegate.read(input, positionHolder);
        }
    }

    private void finish() {
    }

    @Override
    public final void init(ExtractorOutput output) {
        switch (kind) {
            case 0:
                ((ImageExtractor) delegate).init(output);
                break;
            case 1:
                ((ImageExtractor) delegate).init(output);
                break;
            default:
                delegate.init(output);
                break;
        }
    }

    @Override
    public final boolean sniff(ExtractorInput input) {
        switch (kind) {
            case 0:
                return ((ImageExtractor) delegate).sniff(input);
            case 1:
                return ((ImageExtractor) delegate).sniff(input);
            default:
                return delegate.sniff(input);
        }
    }

    private void reset() {
    }

    /**
     * The byte argument is never read. Kind 1 gets a PNG ImageExtractor and any other kind a BMP
     * one, so kind 7, for example, builds BMP and then dispatches through the default branches.
     */
    public ImageDecoder(int kind, byte dummy) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.delegate = new ImageExtractor("image/png", 0x8950, 2);
                break;
            default:
                this.delegate = new ImageExtractor("image/bmp", 0x424D, 2);
                break;
        }
    }

    /**
     * Bit 0 of flags picks the delegate: flags 1 or 3 give a JPEG ImageExtractor, and flags 0 or 2
     * give a PassthroughExtractor. Kind is always 2 here, so release reaches the delegate.
     */
    public ImageDecoder(int flags) {
        kind = 2;
        if ((flags & 1) != 0) {
            this.delegate = new ImageExtractor("image/jpeg", 0xFFD8, 2);
        } else {
            this.delegate = new PassthroughExtractor();
        }
    }

    @Override
    public final void release() {
        switch (kind) {
            case 0:
                break;
            case 1:
                break;
            default:
                delegate.release();
                break;
        }
    }
}
