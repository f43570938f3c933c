// Stand-in for an obfuscated measurement long preference (o2.Z_2; not served).
package o2;

public class Z_2 {
    public long value;

    public long a() {
        return value;
    }

    public void b(long newValue) {
        value = newValue;
    }
}
