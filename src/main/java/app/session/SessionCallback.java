/*
 * A two-outcome callback for an event upload; SessionSource implements it.
 */
package app.session;

/**
 * Receives the result of uploading one stored payment event.
 */
public interface SessionCallback {
    void onUploaded(SessionTask task);

    void onUploadFailed(SessionTask task, String message);
}
