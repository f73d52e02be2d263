/*
 * The callback pair for a font load; onFailed receives the throwable that ended the load.
 */
package callbacks;

import channels.PigeonMessageChannel;

/** Receives the result of an emoji font load. */
public interface LoadCallback {
    /** The font loaded; metadataRepo holds its typeface and emoji metadata. */
    void onLoaded(PigeonMessageChannel metadataRepo);

    void onFailed(Throwable error);
}
