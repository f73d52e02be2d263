/*
 * A static logger gated by a shared LogConfig: each level method checks the current config before
 * calling android.util.Log.
 */
package app.logging;

import android.util.Log;

import app.engine.LogConfig;

/**
 * Tagged SDK logger. Prints nothing until config is set, then the levels config allows.
 */
public final class AppLogger {
    /**
     * Read once per call into a local, so a concurrent change cannot swap the config between the
     * null check and the level check.
     */
    public static LogConfig config;

    private AppLogger() {
    }

    public static void v(String tag, String msg) {
        if (isLoggable(0)) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isLoggable(1)) {
            Log.d(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable t) {
        if (isLoggable(2)) {
            Log.w(tag, msg, t);
        }
    }

    private static boolean isLoggable(int level) {
        LogConfig logConfig = config;
        return logConfig != null && logConfig.isLoggable(level);
    }
}
