// Stand-in for Google Sign-In's result converter (obfuscated K1.f_2): a sign-in result to its account.
package K1;

public final class f_2 {
    public Object a(Object result) {
        return ((signin.SignInResult) result).account;
    }
}
