/*
 * Holds the B2B screen's observable result, plus a static helper that reports failed intent
 * launches through the SDK object factory's analytics client.
 */
package app.b2b;

import androidx.lifecycle.MutableLiveData;

import app.analytics.AnalyticsClient;
import app.data.AnalyticsEvent;
import app.logging.AppLogger;
import app.sdk.PhonePeSdk;

/** View model of the B2B payment screen: results are posted to {@link #status}. */
public final class B2BViewModel {
    /**
     * Typed as Object, so both B2BResult kinds and other values can be posted; observers must
     * check the type.
     */
    public final MutableLiveData<Object> status = new MutableLiveData<>();

    public B2BViewModel() {
    }

    /** Sends an analytics event for an intent URL that could not be opened; failures are only logged. */
    public static void logIntentFailure(String uri, String targetPackage, String reason) {
        try {
            // Fetched from the SDK object factory on every call. If getObjectFactory throws or
            // returns null, control lands in the catch below.
            AnalyticsClient client = PhonePeSdk.getObjectFactory().get(AnalyticsClient.class);
            AnalyticsEvent event = client.newEvent("B2B_PG_OPEN_APP_FOR_INTENT_FAILED");
            event.put("intentUri", uri);
            event.put("targetPackageName", targetPackage);
            event.put("reason", reason);
            client.send(event);
        } catch (Exception e) {
            // Logged at level 2, which AppLogger prints only once its config allows warnings.
            AppLogger.w("EventDebug", "error in send event", e);
        }
    }
}
