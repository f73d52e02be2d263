/*
 * Classifies a frame by matching its class name against a fixed list of package prefixes.
 */
package stack;

/** Tells whether a stack frame runs the SDK's own code. */
public final class FrameMatcher {
    /**
     * Each prefix ends in a dot, so "app.sdkx.Foo" does not match "app.sdk.".
     */
    private static final String[] SDK_PACKAGES = {"app.sdk.", "app.crash.", "app.ipc.", "com.phonepe.intent.sdk."};

    private FrameMatcher() {
    }

    public static boolean matches(StackTraceElement frame) {
        String className = frame.getClassName();
        for (String prefix : SDK_PACKAGES) {
            if (className.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
