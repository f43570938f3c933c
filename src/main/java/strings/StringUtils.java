/*
 * Two StringBuilder factories so callers can start a text and keep appending; a null text makes
 * the StringBuilder constructor throw.
 */
package strings;

/**
 * Starts the StringBuilders that the games grow their texts in.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** A builder holding text: builderOf("12") gives "12", ready for more appends. */
    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    /** A builder holding text followed by tail: builderOf("3", " + ") gives "3 + ". */
    public static StringBuilder builderOf(String text, String tail) {
        return new StringBuilder(text).append(tail);
    }
}
