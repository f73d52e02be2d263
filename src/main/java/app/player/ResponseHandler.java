package app.player;

/** A response event's payload. */
public final class ResponseHandler {
}
