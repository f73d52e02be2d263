/*
 * A plain field builder: clip and source are public fields set before build, while link and extras
 * go through setters. build copies all four values without checking them.
 */
package app.content;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/** Builder used below API 31: the caller sets clip and source directly. */
public final class ContentInfoImpl implements ContentInfoBuilder {
    public ClipData clip;
    public int source;
    private Uri linkUri;
    private Bundle extras;

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public ContentInfo build() {
        return new ContentInfo(clip, source, linkUri, extras);
    }
}
