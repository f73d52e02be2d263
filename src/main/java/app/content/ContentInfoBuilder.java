/*
 * Implemented per API level by ContentInfoBuilderApi31 and ContentInfoImpl.
 */
package app.content;

import android.net.Uri;
import android.os.Bundle;

/** Builds a ContentInfo from a clip and its source. */
public interface ContentInfoBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    ContentInfo build();
}
