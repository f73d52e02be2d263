/*
 * Each check throws NullPointerException with a message built from the given name or expression,
 * so a null can be traced to its source. No check returns a value.
 */
package checks;

/**
 * Null checks for values the code requires; each throws NullPointerException naming the value.
 */
public final class KotlinChecks {

    private KotlinChecks() {
    }

    /**
     * For example, checkParameter("uri", null) throws with "Parameter specified as non-null is
     * null: uri".
     */
    public static void checkParameter(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkValue(String expr, Object value) {
        if (value == null) {
            throw new NullPointerException(expr + " must not be null");
        }
    }

    /**
     * Uses the bare name as the whole message.
     */
    public static void checkNotNull(String name, Object value) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }
}
