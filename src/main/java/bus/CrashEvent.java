/*
 * Captures a throwable with its CrashType. post turns them into one analytics event whose name is
 * the type's enum name and whose stackTrace value is the full trace. The client is looked up from
 * the SDK's object factory on every post.
 */
package bus;

import android.util.Log;

import app.analytics.AnalyticsClient;
import app.data.AnalyticsEvent;
import app.logging.AppLogger;
import app.sdk.PhonePeSdk;
import reporting.CrashType;

/** A crash event built from a throwable and posted to the SDK's analytics. */
public final class CrashEvent {
    public final Throwable throwable;
    public final CrashType type;

    private CrashEvent(Throwable throwable, CrashType type) {
        this.throwable = throwable;
        this.type = type;
    }

    public static CrashEvent fromThrowable(Throwable throwable, CrashType type) {
        return new CrashEvent(throwable, type);
    }

    /** Sends an event named after the type with the stack trace; a failure is logged, never thrown. */
    public void post() {
        try {
            // Because the lookup sits inside the try, a factory failure is logged the same way as
            // a send failure.
            AnalyticsClient client = PhonePeSdk.getObjectFactory().get(AnalyticsClient.class);
            AnalyticsEvent event = client.newEvent(type.name());
            // Log.getStackTraceString renders the trace, including its causes, as one string.
            event.put("stackTrace", Log.getStackTraceString(throwable));
            client.send(event);
        } catch (Exception e) {
            AppLogger.w("CrashReport", "error in send event", e);
        }
    }
}
