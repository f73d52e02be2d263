/*
 * An immutable holder of the three parts of a B2B API answer, with nested classes for the error
 * message and the target app's package name. Nothing is checked, so readers null-check each part
 * before use.
 */
package app.b2b;

import java.util.Map;

/**
 * The B2B payment API's answer: an error, or a body whose "success" flag and "data" object tell the
 * screen what to open, and the app meant to handle an intent URL. Each part may be null.
 */
public final class B2BResponse {
    public final ApiError error;
    /**
     * Values are untyped, so readers cast whatever they fetch by key.
     */
    public final Map<String, Object> body;
    public final TargetApp target;

    public B2BResponse(ApiError error, Map<String, Object> body, TargetApp target) {
        this.error = error;
        this.body = body;
        this.target = target;
    }

    public static final class ApiError {
        public final String message;

        public ApiError(String message) {
            this.message = message;
        }
    }

    public static final class TargetApp {
        public final String packageName;

        public TargetApp(String packageName) {
            this.packageName = packageName;
        }
    }
}
