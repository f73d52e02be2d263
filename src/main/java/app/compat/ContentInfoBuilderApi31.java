/*
 * Adapts the platform ContentInfo.Builder to the SDK's ContentInfoBuilder. On build, it copies the
 * platform result into the SDK's own ContentInfo.
 */
package app.compat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import app.content.ContentInfo;
import app.content.ContentInfoBuilder;

/** Builder for API 31 and above: the platform's ContentInfo.Builder checks and holds the values. */
public final class ContentInfoBuilderApi31 implements ContentInfoBuilder {
    private final android.view.ContentInfo.Builder builder;

    public ContentInfoBuilderApi31(ClipData clip, int source) {
        builder = new android.view.ContentInfo.Builder(clip, source);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        builder.setExtras(extras);
    }

    @Override
    public ContentInfo build() {
        // Each build makes a new platform object and a new SDK ContentInfo from its four getters,
        // so later setter calls on the builder do not change results already returned.
        android.view.ContentInfo info = builder.build();
        return new ContentInfo(info.getClip(), info.getSource(), info.getLinkUri(), info.getExtras());
    }
}
