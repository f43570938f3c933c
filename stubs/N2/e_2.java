// Stand-in for Google Play services' TaskApiCall.Builder (obfuscated N2.e_2): d = what to run, c = method key, a() = the call.
package N2;

public class e_2 {
    /** What the call runs (the call's arguments). */
    public Object d;
    /** Method key of the call. */
    public int c;

    public static e_2 b() {
        return new e_2();
    }

    public e_2 a() {
        e_2 call = new e_2();
        call.d = d;
        call.c = c;
        return call;
    }
}
