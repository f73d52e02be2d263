package app.net;

/** Passed to ChannelDispatcher's ContentState constructor, which does not keep it. */
public final class ConnectionSettings {
}
