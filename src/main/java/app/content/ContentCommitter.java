/*
 * Delegates directly to InputView.onReceiveContent, so the result means exactly what that view
 * returns.
 */
package app.content;

import app.widget.InputView;

/** Offers content to a view. */
public final class ContentCommitter {
    private ContentCommitter() {
    }

    /** Returns the part of the content that the view did not take, or null when it took everything. */
    public static ContentInfo receiveContent(InputView view, ContentInfo info) {
        return view.onReceiveContent(info);
    }
}
