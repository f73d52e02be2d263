/*
 * A null-tolerant JSON lookup.
 */
package app.data;

import org.json.JSONObject;

public final class JsonParser {
    private JsonParser() {
    }

    /** The value under key, or null when obj is null or the key is missing or JSON null. */
    public static Object getOrNull(JSONObject obj, String key) {
        // isNull is true both for a missing key and for JSONObject.NULL, so either case gives a
        // plain null rather than the NULL sentinel.
        if (obj == null || obj.isNull(key)) {
            return null;
        }
        return obj.opt(key);
    }
}
