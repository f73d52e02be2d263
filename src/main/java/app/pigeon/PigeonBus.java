/*
 * A result-or-error value built only through success and failure. A success always leaves error
 * null, and a failure always leaves value null.
 */
package app.pigeon;

/** The outcome of a channel call: a value, or the error it failed with. */
public final class PigeonBus {
    public final Object value;
    public final Throwable error;

    private PigeonBus(Object value, Throwable error) {
        this.value = value;
        this.error = error;
    }

    public static PigeonBus success(Object value) {
        return new PigeonBus(value, null);
    }

    public static PigeonBus failure(Throwable error) {
        return new PigeonBus(null, error);
    }
}
