/*
 * One callback per player payload type; ChannelDispatcher.dispatch chooses which method to call
 * for each event.
 */
package app.player;

import app.cues.StreamHandler;

import java.util.List;

/** Listener for the player events that ChannelDispatcher.dispatch delivers for kinds 9 to 14. */
public interface ResultVisitor {
    void onAction(ActionRequest request);

    void onResponse(ResponseHandler response);

    void onStream(StreamHandler stream);

    void onDownload(DownloadRequest download);

    void onItems(List<?> items);
}
