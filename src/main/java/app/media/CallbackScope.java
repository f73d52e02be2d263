/*
 * A single-method consumer with the same shape as ViewListener.onSample.
 */
package app.media;

/** Takes timed bytes, such as a caption sample, at their presentation time. */
public interface CallbackScope {
    void consume(long presentationTime, ParsableBytes data);
}
