/*
 * Collects an event's parameters in insertion order and renders them as the name followed by a
 * JSON object, for logging.
 */
package app.data;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** A named analytics event and its parameters, in the order they were put. */
public final class AnalyticsEvent {
    public final String name;
    public final Map<String, Object> params = new LinkedHashMap<>();

    public AnalyticsEvent(String name) {
        this.name = name;
    }

    public void put(String key, Object value) {
        // Putting a key that already exists replaces its value but keeps its first position.
        params.put(key, value);
    }

    @Override
    public String toString() {
        return name + " " + new JSONObject(params);
    }
}
