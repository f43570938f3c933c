// Stand-in for an obfuscated Google library helper (M2.f_2; not served), passed through as a clock.
package M2;

public class f_2 {
    /** Play Games' "all leaderboards intent" call (BaseGameActivity / CategoriasJuegosActivity, key 6630). */
    public static final f_2 v = new f_2();

    /** The number AdManager's custom-tabs builder passes (20). */
    public final int size;

    public f_2() {
        this(0);
    }

    public f_2(int size) {
        this.size = size;
    }
}
