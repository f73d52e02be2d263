package app.player;

/** An action event's payload. */
public final class ActionRequest {
}
