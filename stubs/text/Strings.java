// Stand-in for a library internal: Kotlin's string concatenation helper.
package text;

public final class Strings {
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
