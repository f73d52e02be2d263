/*
 * A one-field holder that passes a RequestDataHolder to the code that reads its action.
 */
package app.decoder;

/** Wraps the request whose action an event carries. */
public final class DataWrapper {
    public final RequestDataHolder source;

    public DataWrapper(RequestDataHolder source) {
        this.source = source;
    }
}
