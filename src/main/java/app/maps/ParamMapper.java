/*
 * Builds an ordered map from key/value pairs, such as analytics parameters.
 */
package app.maps;

import java.util.LinkedHashMap;
import java.util.Map;

import app.params.LogParam;

public final class ParamMapper {
    private ParamMapper() {
    }

    /** The pairs as a map in their order; a later pair replaces an earlier one with the same key. */
    public static Map<String, Object> toMap(LogParam... params) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (LogParam param : params) {
            // With the pairs (a,1), (b,2), (a,3), the map is {a=3, b=2}: a keeps its first
            // position but takes the last value.
            map.put(param.key, param.value);
        }
        return map;
    }
}
