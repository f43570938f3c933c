// Stand-in for an obfuscated ads mediation load-callback forwarder (ads.mo; not served): f4 = an ad loaded
// (with its text), g4 = the load failed (the error as j4 carries it).
package com.google.android.gms.internal.ads;

public class mo {
    public pe loadedAd;

    public String loadedText;

    public X0.p_2 failure;

    /** The error in the form g4 takes: its code and message. */
    public static X0.p_2 j4(m1.k_2 error) {
        return new X0.p_2(error.code, error.message);
    }

    public void f4(pe ad, String text) {
        this.loadedAd = ad;
        this.loadedText = text;
    }

    public void g4(X0.p_2 error) {
        this.failure = error;
    }
}
