/*
 * Holds a parcelable request sent across Binder, carrying a client version, an account accessor
 * binder, a ConnectionResult and two flags. writeToParcel lays these out as numbered fields 1 to 5
 * inside one object header, and CREATOR is a ParcelCreator built with 14. equals compares the
 * resolution first and then the accessors, after turning each binder into an AccountAccessor
 * interface.
 */
package service.broker;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import connection.ConnectionResult;
import app.parcel.ParcelCreator;
import safeparcel.SafeParcelableBase;
import writer.SafeParcelWriter;

public final class AccountRequest extends SafeParcelableBase {
    public static final Parcelable.Creator<AccountRequest> CREATOR = new ParcelCreator(14);
    public final int clientVersion;
    public final IBinder accountAccessor;
    public final ConnectionResult resolution;
    public final boolean saveDefaultAccount;
    public final boolean grantAccess;

    public AccountRequest(int version, IBinder accessor, ConnectionResult connectionResult, boolean saveDefault, boolean grant)
    {
        this.clientVersion = version;
        this.accountAccessor = accessor;
        this.resolution = connectionResult;
        this.saveDefaultAccount = saveDefault;
        this.grantAccess = grant;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Identity returns true at once; otherwise the other object must be an AccountRequest with
        // an equal resolution. clientVersion and both flags take no part in equality.
        if (this != obj) {
            boolean sameType = obj instanceof AccountRequest;
            if (!sameType) {
                return false;
            }
            AccountRequest accountRequest = (AccountRequest) obj;
            if (!resolution.equals(accountRequest.resolution)) {
                return false;
            }
            AccountAccessor otherAccessor = null;
            IBinder binder = this.accountAccessor;
            AccountAccessor ownAccessor;
            // A null binder maps to a null accessor, so two requests without accessors are equal
            // when their resolutions are.
            if (binder == null) {
                ownAccessor = null;
            } else {
                int marker = AccountAccessorStub.initMarker;
                // A binder living in this process yields its local AccountAccessor directly; any
                // other binder is wrapped in an AccountAccessorProxy for the same descriptor.
                IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                ownAccessor = local instanceof AccountAccessor ? (AccountAccessor) local
                        : new AccountAccessorProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", 5);
            }
            IBinder otherBinder = accountRequest.accountAccessor;
            if (otherBinder != null) {
                int marker = AccountAccessorStub.initMarker;
                IInterface local = otherBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                otherAccessor = local instanceof AccountAccessor ? (AccountAccessor) local
                        : new AccountAccessorProxy(otherBinder, "com.google.android.gms.common.internal.IAccountAccessor", 5);
            }
            return ObjectUtils.equal(ownAccessor, otherAccessor);
        }
        return true;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        // Each int-sized field gets a header with its field number and a size of 4 before its
        // value; booleans are written as the ints 1 or 0.
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.clientVersion);
        SafeParcelWriter.writeBinder(parcel, 2, this.accountAccessor);
        SafeParcelWriter.writeParcelable(parcel, 3, this.resolution, flags);
        SafeParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.saveDefaultAccount ? 1 : 0);
        SafeParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.grantAccess ? 1 : 0);
        // Takes the position returned by beginObjectHeader, so the two calls must bracket all the
        // fields.
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
