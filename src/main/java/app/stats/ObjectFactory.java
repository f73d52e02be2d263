package app.stats;

/** Passed to ChannelDispatcher's secondary constructors, which do not keep it. */
public final class ObjectFactory {
}
