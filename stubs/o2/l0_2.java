// Stand-in for an obfuscated measurement service (o2.l0_2; not served): its clock, config, store, logger and worker.
package o2;

public class l0_2 {
    public Object C = new Object();
    public final Config v = new Config();
    public final a0_2 w = new a0_2();
    public final S_2 x = new S_2();
    public final j0_2 y = new j0_2();
    public boolean disabled;

    public boolean d() {
        return disabled;
    }

    /** Checks that a component was created before it is used. */
    public static void j(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** Checks that a component was created before it is used. */
    public static void l(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static final class Config {
        /** The flag's value as a boolean; an unset flag reads as false. */
        public boolean z(String packageName, C_2 flag) {
            Object value = flag.a(packageName);
            return value != null && (Boolean) value;
        }

        /** The flag's value as a long; an unset flag reads as 0. */
        public long w(String packageName, C_2 flag) {
            Object value = flag.a(packageName);
            return value == null ? 0L : ((Number) value).longValue();
        }
    }

    /** The app identity (q().v() = app id). */
    public final Identity identity = new Identity();

    public Identity q() {
        return identity;
    }

    public static final class Identity {
        public String appId;

        public String v() {
            return appId;
        }
    }
}
