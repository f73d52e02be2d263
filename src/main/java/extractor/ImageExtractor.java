/*
 * Recognises a file by reading its first bytes big-endian into an int and comparing it with
 * fileSignature, then emits the rest of the input as one sample. A finished flag makes read emit
 * only once; seek clears the flag, so the next read emits again from the input's current position.
 */
package extractor;

/**
 * Reads a single-image file: it is recognised by the big-endian signature in its first
 * signatureLength bytes and emitted whole as one sample of mimeType.
 */
public final class ImageExtractor implements Extractor {
    public final String mimeType;
    public final int fileSignature;
    public final int signatureLength;
    /** Set by init; release drops it. */
    public ExtractorOutput output;
    private boolean finished;

    public ImageExtractor(String mimeType, int fileSignature, int signatureLength) {
        this.mimeType = mimeType;
        this.fileSignature = fileSignature;
        this.signatureLength = signatureLength;
    }

    @Override
    public boolean sniff(ExtractorInput input) {
        byte[] head = new byte[signatureLength];
        if (!input.peekFully(head, signatureLength)) {
            return false;
        }
        int signature = 0;
        // Each byte shifts in on the right: bytes 0x12 0x34 with signatureLength 2 give 0x1234.
        for (byte b : head) {
            signature = (signature << 8) | (b & 0xFF);
        }
        return signature == fileSignature;
    }

    @Override
    public void init(ExtractorOutput output) {
        this.output = output;
    }

    @Override
    public int read(ExtractorInput input, PositionHolder positionHolder) {
        // init must have run first, since output is written here; later calls only return the end
        // result.
        if (!finished) {
            output.mimeType = mimeType;
            output.samples.add(input.readRemaining());
            output.ended = true;
            finished = true;
        }
        return RESULT_END_OF_INPUT;
    }

    @Override
    public void seek(long position, long timeUs) {
        // The position and time are ignored; only the one-shot flag is reset.
        finished = false;
    }

    @Override
    public void release() {
        output = null;
    }
}
