/*
 * Bundles what an upload needs and acts as its own result callback. On success it runs the task,
 * which deletes the event's rows when its kind is 0; on failure it only logs the event's token.
 */
package app.session;

import android.content.Context;

import analytics.CheckoutRepository;
import logging.AppLogger;

/**
 * What an upload of the stored payment events needs: the context, the event store, and the
 * callback for each result, which is this source itself.
 */
public final class SessionSource implements SessionCallback {
    public final Context context;
    public final CheckoutRepository repository;
    public final SessionCallback callback;

    public SessionSource(Context context, CheckoutRepository repository) {
        this.context = context;
        this.repository = repository;
        // Set to this, so callers that go through the callback field reach this source's own
        // handlers.
        this.callback = this;
    }

    /** An uploaded event leaves the store. */
    @Override
    public void onUploaded(SessionTask task) {
        task.run();
    }

    /** A failed event stays stored for the next upload. */
    @Override
    public void onUploadFailed(SessionTask task, String message) {
        AppLogger.getInstance().error("CFAnalyticsUpload", "Upload of " + task.event.token + " failed: " + message);
    }
}
