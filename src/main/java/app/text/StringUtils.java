/*
 * Wraps String tests so that a null text gives a fixed answer instead of throwing.
 */
package app.text;

/** String tests that take null: a null text is blank and starts with, contains or equals nothing. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isBlank(CharSequence text) {
        // Trims before testing, so a text made only of spaces counts as blank.
        return text == null || text.toString().trim().isEmpty();
    }

    /**
     * prefix and part must be non-null whenever text is non-null, because String.startsWith and
     * contains throw on null.
     */
    public static boolean startsWith(String text, String prefix) {
        return text != null && text.startsWith(prefix);
    }

    public static boolean contains(String text, String part) {
        return text != null && text.contains(part);
    }

    public static boolean equalsText(String text, String other) {
        return text != null && text.equals(other);
    }
}
