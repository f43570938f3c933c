// Stand-in for Google Play services' version constants (obfuscated M1.f_2): a = the version code clients ask for.
package M1;

public final class f_2 {
    public static final int a = 12451000;
    /** The shared instance (the availability checker clients are built with). */
    public static final f_2 b = new f_2();

    private f_2() {
    }
}
