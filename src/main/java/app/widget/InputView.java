/*
 * Poses as a text editor so an input method can send it rich content. onCreateInputConnection
 * advertises the accepted MIME types and routes commitContent through a ChannelDispatcher.
 * onReceiveContent is the filter that keeps matching content in received. The one mimeTypes array
 * drives both what is advertised and what is accepted.
 */
package app.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;

import java.util.ArrayList;
import java.util.List;

import app.channel.ChannelDispatcher;
import app.channel.InputContentWrapper;
import app.content.ContentInfo;
import app.input.InputContentHolder;

/**
 * A view that takes content (such as images) committed by an input method, when the content's
 * type is one of the MIME types it was created with.
 */
public class InputView extends View {
    private final String[] mimeTypes;
    /** The content taken so far, oldest first. */
    public final List<ContentInfo> received = new ArrayList<>();

    public InputView(Context context, String... mimeTypes) {
        super(context);
        this.mimeTypes = mimeTypes;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Returning true marks the view as a text editor, so an input method will open a
        // connection to it.
        return true;
    }

    /** Tells the input method which content types this view takes, and passes committed content on. */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.contentMimeTypes = mimeTypes;
        // Passing false makes this a non-full editor that keeps no Editable buffer; only content
        // commits are handled here.
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
                InputContentWrapper request = new InputContentWrapper(new InputContentHolder(info));
                // A new dispatcher is made for each commit. Its boolean answer tells the input
                // method whether the content was taken.
                return new ChannelDispatcher(InputView.this, 0).commitContent(request, flags, opts);
            }
        };
    }

    /**
     * Takes the content when its clip has a type this view accepts. Returns what was not taken:
     * null when the content was taken, else the content itself.
     */
    public ContentInfo onReceiveContent(ContentInfo content) {
        // Types are tried in creation order and the first match wins, so content is added at most
        // once. With image/png and image/gif, a png clip is taken on the first pass. An empty
        // mimeTypes array never takes anything.
        for (String type : mimeTypes) {
            if (content.clip.getDescription().hasMimeType(type)) {
                received.add(content);
                return null;
            }
        }
        return content;
    }
}
