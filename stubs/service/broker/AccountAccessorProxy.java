// Stand-in for a library internal: the binder proxy of a remote IAccountAccessor.
package service.broker;

import android.os.IBinder;

import com.google.android.gms.internal.ads.Z6;

public class AccountAccessorProxy extends Z6 implements AccountAccessor {
    public AccountAccessorProxy(IBinder binder, String descriptor, int kind) {
        super(binder, descriptor, kind);
    }
}
