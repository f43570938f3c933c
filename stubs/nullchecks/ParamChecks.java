// Stand-in for a library internal: the Kotlin-style non-null parameter check.
package nullchecks;

public final class ParamChecks {
    public static void checkParam(Object value, String name) {
        if (value == null) {
            // Kotlin's own message here also names the calling class and method.
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
