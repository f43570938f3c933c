/*
 * Holds an int version, a ConnectionResult and an AccountRequest, and writes them as one
 * field-tagged object with fields 1, 2 and 3 between a begin and a finish call. Its CREATOR, a
 * TypedCreator of kind 0, reads those same field ids back and skips any it does not know.
 */
package app.parcel2;

import app.base.ParcelBase;
import app.connection.ConnectionResult;
import service.broker.AccountRequest;

import android.os.Parcel;
import android.os.Parcelable;

import app.writer.SafeParcelWriter;

public final class ConfigParcel extends ParcelBase {
    public static final Parcelable.Creator<ConfigParcel> CREATOR = new TypedCreator(0);
    public final ConnectionResult info;
    public final AccountRequest options;
    public final int version;

    public ConfigParcel(int version, ConnectionResult info, AccountRequest options) {
        this.version = version;
        this.info = info;
        this.options = options;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObject(parcel, 20293);
        // The header for field 1 declares a 4-byte payload, which matches the single writeInt that
        // follows it.
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        SafeParcelWriter.writeParcelable(parcel, 2, this.info, flags);
        SafeParcelWriter.writeParcelable(parcel, 3, this.options, flags);
        // The object is closed with the start position that beginObject returned.
        SafeParcelWriter.finishObject(parcel, start);
    }
}
