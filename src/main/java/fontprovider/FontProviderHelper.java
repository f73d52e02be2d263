/*
 * Tests whether a font URI can be opened and reports the outcome as a FontResponse.
 */
package fontprovider;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import fontinfo.FontResponse;

/** Looks up a font file through the content resolver (file: and content: URIs). */
public final class FontProviderHelper {
    /** Result 0 when the font at uri can be opened for reading, else 1. */
    public FontResponse fetchFont(Context context, Uri uri) {
        // The stream is opened only to prove it readable and is closed at once; a null stream is
        // allowed, because try-with-resources skips closing null.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return new FontResponse(uri, in == null ? 1 : 0);
        } catch (IOException e) {
            return new FontResponse(uri, 1);
        }
    }
}
