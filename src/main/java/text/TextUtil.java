/*
 * Joins a varargs list of strings through a single StringBuilder, with no separator between parts.
 */
package text;

public final class TextUtil {
    private TextUtil() {
    }

    /** Joins the parts in order; a null part is written as "null". */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
