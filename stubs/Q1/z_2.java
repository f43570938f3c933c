// Stand-in for Google Play services' Preconditions / Objects helpers (obfuscated Q1.z_2): h = checkNotNull, e = checkNotEmpty, l = equal.
package Q1;

public final class z_2 {
    private z_2() {
    }

    public static Object h(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static String e(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static boolean l(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
