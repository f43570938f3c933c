// Stand-in for the internal J3.b_2 (obfuscated): the Firebase remote-config client exception.
package J3;

public class b_2 extends Exception {
    public b_2(String message, Throwable cause) {
        super(message, cause);
    }
}
