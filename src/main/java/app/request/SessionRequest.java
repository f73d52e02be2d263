/*
 * The upload payload for one stored payment event. Its identity and error fields are fixed at
 * construction, and the event and extras lists are assigned afterwards.
 */
package app.request;

import java.util.List;

import events.EventRecord;

/**
 * The upload request for one stored payment event.
 */
public final class SessionRequest {
    public final String source;
    public final String paymentSessionId;
    public final String orderId;
    public final String paymentId;
    public final String errorCode;
    public final String errorDescription;
    public final String failureCause;
    public final long timestamp;
    /**
     * Not set by the constructor, so it stays null until a caller assigns it; the same holds for
     * extras.
     */
    public List<EventRecord> events;
    public List<?> extras;

    public SessionRequest(String source, String paymentSessionId, String orderId, String paymentId,
            String errorCode, String errorDescription, String failureCause, long timestamp) {
        this.source = source;
        this.paymentSessionId = paymentSessionId;
        this.orderId = orderId;
        this.paymentId = paymentId;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.failureCause = failureCause;
        this.timestamp = timestamp;
    }
}
