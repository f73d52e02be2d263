package app.cues;

/** A stream event's payload. */
public final class StreamHandler {
}
