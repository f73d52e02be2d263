/*
 * An immutable holder of an untyped state value.
 */
package app.state;

/** A content state value, delivered to ResponseBuilder.state. */
public final class ContentState {
    public final Object value;

    public ContentState(Object value) {
        this.value = value;
    }
}
