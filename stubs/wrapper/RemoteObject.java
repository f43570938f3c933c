// Stand-in for a Play services remote object proxy (not served): the binder a remote call returned.
package wrapper;

import android.os.IBinder;
import android.os.IInterface;

public class RemoteObject implements IInterface {
    public final IBinder remote;

    public RemoteObject(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
