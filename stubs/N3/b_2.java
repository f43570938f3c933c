// Stand-in for the internal N3.b_2 (obfuscated): the builder of a Firebase rollout assignment (a rollout id, b variant id, c parameter key, d value, e template version, f set-fields bits).
package N3;

public class b_2 {
    public String a;
    public String b;
    public String c;
    public String d;
    public long e;
    public byte f;

    /** Builds the assignment; every field must have been set. */
    public Assignment a() {
        if (a == null || b == null || c == null || d == null || (f & 1) == 0) {
            throw new IllegalStateException("Missing required properties of the rollout assignment");
        }
        return new Assignment(a, b, c, d, e);
    }

    public static class Assignment {
        public final String rolloutId;
        public final String variantId;
        public final String parameterKey;
        public final String parameterValue;
        public final long templateVersion;

        public Assignment(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
            this.rolloutId = rolloutId;
            this.variantId = variantId;
            this.parameterKey = parameterKey;
            this.parameterValue = parameterValue;
            this.templateVersion = templateVersion;
        }
    }
}
