// Stand-in for Google Mobile Ads' holder of a FullScreenContentCallback (obfuscated parcelable.t_2): s = the callback.
package parcelable;

public final class t_2 {
    public m1.t_2 s;

    public t_2(m1.t_2 callback) {
        this.s = callback;
    }
}
