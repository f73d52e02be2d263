/*
 * A callback for one sample's presentation time and bytes, as called by ViewInvoker.consume.
 */
package app.captions;

import app.media.ParsableBytes;

/** An output that receives timed sample bytes. */
public interface ViewListener {
    void onSample(long presentationTime, ParsableBytes data);
}
