/*
 * Holds one stored user event as flat strings plus a timestamp. fromRecord builds it from an
 * EventRecord by copying the text fields and serialising the extra-parameter map into a single
 * JSON string.
 */
package app.eventstore;

import org.json.JSONException;
import org.json.JSONObject;

import logging.AppLogger;

public final class DbEvent {
    public final String token;
    public final String name;
    public final String networkType;
    public final String memoryAvailable;
    public final String extraParameters;
    public final long timestamp;

    public DbEvent(
            String token, String name, String networkType, String memoryAvailable, String extraParameters, long timestamp) {
        this.token = token;
        this.name = name;
        this.networkType = networkType;
        this.memoryAvailable = memoryAvailable;
        this.extraParameters = extraParameters;
        this.timestamp = timestamp;
    }

    public static DbEvent fromRecord(events.EventRecord record) {
        String token = record.token;
        String name = record.name;
        String networkType = record.networkType;
        String memoryAvailable = record.memoryAvailable;
        JSONObject jsonObject = new JSONObject();
        try {
            // Each entry becomes a JSON member, so {screen=home} gives {"screen":"home"} and an
            // empty map gives {}. If put throws, the loop stops, the error is logged, and the
            // members added before the failing key are kept.
            for (String key : record.extraParams.keySet()) {
                jsonObject.put(key, record.extraParams.get(key));
            }
        }
        catch (JSONException e) {
            AppLogger.getInstance().log("CFEvent", e.getMessage());
        }
        String extraParameters = jsonObject.toString();
        long timestamp = record.timestamp;
        return new DbEvent(token, name, networkType, memoryAvailable, extraParameters, timestamp);
    }

    /**
     * Quotes every string field but not the timestamp, so a null field prints as 'null' inside
     * quotes.
     */
    @Override
    public final String toString() {
        return "CFDbEvent{" +
                "token='" + token + '\'' +
                ", name='" + name + '\'' +
                ", networkType='" + networkType + '\'' +
                ", memoryAvailable='" + memoryAvailable + '\'' +
                ", extraParameters='" + extraParameters + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
