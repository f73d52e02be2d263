/*
 * Mutable running statistics with public fields and no locking; the ints start at 0 and the
 * references at null.
 */
package app.stats;

import app.decoder.RequestDataHolder;

/** Playback statistics that ChannelDispatcher.dispatch accumulates for kinds 16, 17 and others. */
public final class ResponseBuilder {
    public int totalDropped;
    public int totalSkipped;
    public RequestDataHolder requestData;
    public Object state;
}
