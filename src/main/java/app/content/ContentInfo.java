/*
 * An immutable record of offered content. Fields are stored as given, and source is the only
 * primitive, so clip, link and extras may be null.
 */
package app.content;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/** Content offered to a view: the clip, where it came from (2 = input method), a link and extras. */
public final class ContentInfo {
    public final ClipData clip;
    public final int source;
    public final Uri linkUri;
    public final Bundle extras;

    public ContentInfo(ClipData clip, int source, Uri linkUri, Bundle extras) {
        this.clip = clip;
        this.source = source;
        this.linkUri = linkUri;
        this.extras = extras;
    }
}
