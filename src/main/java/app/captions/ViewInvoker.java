/*
 * Fans one timed sample out to an array of outputs, passing the same ParsableBytes object to each
 * one.
 */
package app.captions;

import app.media.ParsableBytes;

public final class ViewInvoker {
    private ViewInvoker() {
    }

    /** Hands the sample to every output, in order. */
    public static void consume(long presentationTime, ParsableBytes data, ViewListener[] outputs) {
        for (ViewListener output : outputs) {
            output.onSample(presentationTime, data);
        }
    }
}
