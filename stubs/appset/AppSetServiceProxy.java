// Stand-in for a library internal: the binder proxy of the AppSet ID service.
package appset;

import android.os.IBinder;

import com.google.android.gms.internal.ads.Z6;

public class AppSetServiceProxy extends Z6 {
    public AppSetServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.appset.internal.IAppSetService", 0);
    }
}
