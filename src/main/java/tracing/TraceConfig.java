package tracing;

/** Flags for the trace sections around the emoji font load. */
public final class TraceConfig {
    public static int flags;

    private TraceConfig() {
    }
}
