/*
 * A thin delegate over the platform InputContentInfo. Every method forwards to the wrapped object,
 * so all of them need API 25 or above at run time.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/** The platform's record of content committed by an input method (API 25 and above). */
public class InputContentHolder {
    private final InputContentInfo info;

    public InputContentHolder(InputContentInfo info) {
        this.info = info;
    }

    /** Takes the temporary read permission that the input method granted for the content URI. */
    public void requestPermission() {
        info.requestPermission();
    }

    /** The platform object itself, as a Parcelable for a Bundle. */
    public Object unwrap() {
        // Returned as Object, so callers can hold it without naming the API 25 class.
        return info;
    }

    public ClipDescription getDescription() {
        return info.getDescription();
    }

    public Uri contentUri() {
        // The URI whose data the content holds; reading that data may need requestPermission
        // first.
        return info.getContentUri();
    }

    public Uri linkUri() {
        // An optional web link for the content; the platform returns null when there is none.
        return info.getLinkUri();
    }
}
