/*
 * An immutable pair; ParamMapper.toMap turns a sequence of them into a map.
 */
package app.params;

/** One key/value pair of an analytics event. */
public final class LogParam {
    public final String key;
    public final Object value;

    public LogParam(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
