// Stand-in for Google Play services' pending-result-to-task bridge (obfuscated Q1.r_2): completes the task with the converted result or an ApiException.
package Q1;

import signin.SignInResult;

public final class r_2 {
    public final O1.j_2 holder;
    public final r2.h_2 source;
    public final K1.f_2 converter;

    public r_2(O1.j_2 holder, r2.h_2 source, K1.f_2 converter) {
        this.holder = holder;
        this.source = source;
        this.converter = converter;
    }

    /** Told the result once the pending result has one. */
    public void a(Object result) {
        SignInResult signInResult = (SignInResult) result;
        if (signInResult.status.isSuccess()) {
            source.a.setResult(converter.a(result));
        } else {
            source.b(new N1.d(signInResult.status));
        }
    }
}
