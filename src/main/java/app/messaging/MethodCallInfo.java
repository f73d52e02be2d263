/*
 * Holds one incoming method call and looks up its named arguments.
 */
package app.messaging;

import java.util.Map;

/** An incoming method call: its name and its arguments, a map keyed by argument name. */
public final class MethodCallInfo {
    public final String method;
    public final Object arguments;

    public MethodCallInfo(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The argument stored under key, or null when there is none. */
    public Object argument(String key) {
        // If the arguments are not a Map, including when they are null, every lookup returns null.
        // A missing key and a key mapped to null also return null.
        return arguments instanceof Map ? ((Map<?, ?>) arguments).get(key) : null;
    }
}
