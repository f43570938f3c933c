// Stand-in for Google Mobile Ads' AdError (obfuscated X0.p_2; AdMob is not served here): a code and a message.
package X0;

public class p_2 {
    public final int code;
    public final String message;

    public p_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
