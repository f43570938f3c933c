// Stand-in for an obfuscated ads helper class (w1.f_2; not served) whose static b is read before writing.
package w1;

public final class f_2 {
    public static Object b;
}
