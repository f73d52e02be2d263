/*
 * Couples a font fetch with the callback that hears its result. fetchFont delegates to a helper
 * owned by this request. cleanUp clears callback under lock, so any later report finds nothing to
 * call.
 */
package emoji;

import android.content.Context;
import android.net.Uri;

import callbacks.LoadCallback;
import fontinfo.FontResponse;
import fontprovider.FontProviderHelper;

/** A request to load the emoji font at fontUri and report to callback (TaskRunner kind 25 runs it). */
public class FontLoadRequest {
    /** Guards callback, which may be cleared at any time. */
    public final Object lock = new Object();
    public LoadCallback callback;
    public final Context context;
    public final FontProviderHelper fontProviderHelper = new FontProviderHelper();
    public final Uri fontUri;

    public FontLoadRequest(Context context, Uri fontUri, LoadCallback callback) {
        this.context = context;
        this.fontUri = fontUri;
        this.callback = callback;
    }

    /**
     * Uses the context and URI given at construction and returns the result rather than reporting
     * it. Calling callback is left to whoever runs the request.
     */
    public FontResponse fetchFont() {
        return fontProviderHelper.fetchFont(context, fontUri);
    }

    /** Ends the request: the callback is dropped, so the result is reported once. */
    public void cleanUp() {
        // Code that reads callback must take the same lock to be sure of seeing the cleared value.
        synchronized (lock) {
            callback = null;
        }
    }
}
