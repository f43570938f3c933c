// Stand-in for obfuscated measurement consent helpers (o2.w0_2; not served): status from its code.
package o2;

public final class w0_2 {
    public static t0_2 e(char code) {
        return code == t0_2.UNINITIALIZED.code ? t0_2.UNINITIALIZED : new t0_2(code);
    }
}
