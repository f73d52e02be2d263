/*
 * Pairs a URI with its lookup code; TypefaceLoader skips every response whose code is not 0.
 */
package fontinfo;

import android.net.Uri;

/** The answer to a font request: the font's URI and a result code (0 = found, 1 = not found). */
public final class FontResponse {
    public final Uri uri;
    public final int resultCode;

    public FontResponse(Uri uri, int resultCode) {
        this.uri = uri;
        this.resultCode = resultCode;
    }
}
