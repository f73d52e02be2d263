package app.player;

/** A download event's payload. */
public final class DownloadRequest {
}
