/*
 * Client-side Binder proxy that sends a GetServiceRequest to a remote service broker. getService
 * writes the interface token, the callback binder, the int 1 and the request into one parcel,
 * sends transaction 46 and rethrows any exception carried in the reply.
 */
package service.broker;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.parcel.ParcelCreator;

public final class BrokerProxy implements IInterface {

    public final IBinder remote;

    public BrokerProxy(IBinder remote) {
        this.remote = remote;
    }

    public final void getService(ServiceCallback callback, GetServiceRequest request) {
        try {
            Parcel parcelObtain = Parcel.obtain();
            Parcel parcelObtain2 = Parcel.obtain();
            try {
                parcelObtain.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                parcelObtain.writeStrongBinder(callback);
                parcelObtain.writeInt(1);
                ParcelCreator.writeGetServiceRequest(request, parcelObtain, 0);
                // Flags of 0 make the call block until the remote side replies, so readException
                // can inspect the reply parcel.
                this.remote.transact(46, parcelObtain, parcelObtain2, 0);
                parcelObtain2.readException();
            } finally {
                // Both parcels are recycled even when transact or readException throws.
                parcelObtain2.recycle();
                parcelObtain.recycle();
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as RemoteException leave getService unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    // Rethrows checked exceptions such as RemoteException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
