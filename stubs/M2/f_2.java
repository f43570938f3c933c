// Stand-in for an obfuscated Google library helper (M2.f_2; not served), passed through as a clock.
package M2;

public class f_2 {
    /** Play Games' "all leaderboards intent" call (BaseGameActivity / CategoriasJuegosActivity, key 6630). */
    public static final f_2 v = new f_2();
}
