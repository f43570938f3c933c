// Stand-in for Google Play services' TaskExecutors (obfuscated r2.i_2): a = the main-thread executor.
package r2;

public final class i_2 {
    public static final O1.n_2 a = tasks.TaskExecutors.MAIN;

    private i_2() {
    }
}
