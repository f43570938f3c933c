// Stand-in for Google Mobile Ads' interstitial ad interface (obfuscated parcelable.L_2): k2 = set the full-screen callback.
package parcelable;

import android.os.RemoteException;

public final class L_2 {
    public t_2 callback;

    public void k2(t_2 callback) throws RemoteException {
        this.callback = callback;
    }
}
