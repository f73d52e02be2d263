/*
 * An immutable one-field holder that ties an upload to its SessionRequest.
 */
package app.job;

import app.request.SessionRequest;

/** One upload of a request. */
public final class SessionJob {
    public final SessionRequest request;

    public SessionJob(SessionRequest request) {
        this.request = request;
    }
}
