// Stand-in for Google Play services' TaskCompletionSource (obfuscated r2.h_2): a = the task, b = fail it.
package r2;

public final class h_2 {
    public final p_2 a = new p_2();

    public final void b(Exception error) {
        a.setException(error);
    }
}
