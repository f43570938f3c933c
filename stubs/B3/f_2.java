// Stand-in for Play Games' "achievements intent" call (obfuscated B3.f_2).
package B3;

public final class f_2 {
    public static final f_2 u = new f_2();

    private f_2() {
    }
}
