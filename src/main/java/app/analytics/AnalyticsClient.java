/*
 * Creates named events and sends each one by writing its toString, the name followed by its JSON
 * parameters, to the info log under the AnalyticsClient tag.
 */
package app.analytics;

import android.util.Log;

import app.data.AnalyticsEvent;

/** Builds the SDK's analytics events and sends each one to the log. */
public final class AnalyticsClient {

    public AnalyticsClient() {
    }

    public AnalyticsEvent newEvent(String name) {
        return new AnalyticsEvent(name);
    }

    public void send(AnalyticsEvent event) {
        Log.i("AnalyticsClient", event.toString());
    }
}
