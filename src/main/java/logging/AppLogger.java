/*
 * A single shared instance that writes debug and error lines to Logcat under the caller's tag.
 */
package logging;

import android.util.Log;

/**
 * The analytics and checkout side's tagged logger, shared as one instance.
 */
public final class AppLogger {
    private static final AppLogger INSTANCE = new AppLogger();

    private AppLogger() {
    }

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String msg) {
        // String.valueOf turns a null msg into "null", so the call still logs.
        Log.d(tag, String.valueOf(msg));
    }

    public void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
