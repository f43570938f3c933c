// Stand-in for the obfuscated measurement flags (o2.C_2; not served): each flag holds the value set for it.
package o2;

public class C_2 {
    public static final C_2 k0 = new C_2("k0");
    /** Whether failed trigger registrations are retried (unset: no). */
    public static final C_2 U0 = new C_2("U0");
    /** Longest retry delay for trigger registration, in seconds. */
    public static final C_2 x0 = new C_2("x0");

    static {
        x0.value = 3600;
    }

    public final String name;
    public Object value;

    public C_2(String name) {
        this.name = name;
    }

    public Object a(Object ignored) {
        return value;
    }
}
