/*
 * Holds one payment-level event: its fixed descriptive strings and timestamp, plus reassignable
 * lists of the user events and logged exceptions attached to it.
 */
package app.eventstore;

import java.util.ArrayList;

public final class PaymentEvent {
    public final String environment;
    public final String token;
    public final String sdkVersion;
    public final String releaseVersion;
    public final String source;
    public final String requestId;
    public final String contexts;
    public final long timestamp;
    /**
     * Both lists can be reassigned. The constructor does not set cfLoggedExceptions, so it stays
     * null until assigned.
     */
    public ArrayList dbEvents;
    public ArrayList cfLoggedExceptions;

    @Override
    public final String toString() {
        return "PaymentEvent{" +
                "environment=" + this.environment +
                ", token='" + this.token + '\'' +
                ", sdkVersion='" + this.sdkVersion + '\'' +
                ", release='" + this.releaseVersion + '\'' +
                ", source='" + this.source + '\'' +
                ", requestId='" + this.requestId + '\'' +
                ", contexts='" + this.contexts + '\'' +
                ", timestamp=" + this.timestamp +
                ", cfDbEventList=" + this.dbEvents +
                ", cfLoggedExceptions=" + this.cfLoggedExceptions +
                '}';
    }

    /**
     * The parameter order differs from the field order: token comes first and releaseVersion comes
     * after requestId. Callers must follow this signature, not the field layout, or values will
     * silently swap.
     */
    public PaymentEvent(String token, String environment, String sdkVersion, String source, String requestId, String releaseVersion, String contexts, long timestamp, ArrayList dbEvents) {
        this.token = token;
        this.environment = environment;
        this.sdkVersion = sdkVersion;
        this.source = source;
        this.requestId = requestId;
        this.releaseVersion = releaseVersion;
        this.contexts = contexts;
        this.timestamp = timestamp;
        this.dbEvents = dbEvents;
    }
}
