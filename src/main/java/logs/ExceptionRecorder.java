/*
 * Writes a throwable's full stack trace into the SDK preferences under one key, replacing whatever
 * crash was stored before.
 */
package logs;

import android.util.Log;

import app.sdk.MerchantInfo;
import app.sdk.PhonePeSdk;
import app.sdk.PhonePePrefs;

/** Keeps the last reported crash in the SDK's own preferences, so it outlives the process. */
public final class ExceptionRecorder {
    public static final String KEY_LAST_CRASH = "lastCrash";

    private ExceptionRecorder() {
    }

    /** Does nothing before the SDK is set up; commit() writes before the process goes down. */
    public static void record(Throwable throwable) {
        MerchantInfo factory = PhonePeSdk.objectFactory;
        if (factory == null) {
            return;
        }
        // Log.getStackTraceString includes the causes, and putString overwrites, so only the
        // latest crash survives.
        factory.get(PhonePePrefs.class).getPrefs().edit()
                .putString(KEY_LAST_CRASH, Log.getStackTraceString(throwable)).commit();
    }
}
