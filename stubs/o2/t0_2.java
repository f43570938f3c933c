// Stand-in for an obfuscated measurement consent status (o2.t0_2; not served): a status and its one-character code.
package o2;

public final class t0_2 {
    public static final t0_2 UNINITIALIZED = new t0_2('-');

    public final char code;

    public t0_2(char code) {
        this.code = code;
    }
}
