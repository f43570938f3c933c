/*
 * Holds an App Set ID string and its int scope, and writes both into a Parcel as numbered
 * safe-parcel fields inside one object header.
 */
package app.setid;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

import parcelable.SafeParcelableBase;

import safeparcel.SafeParcelWriter;

public final class AppSetIdParcelable extends SafeParcelableBase {
    public static final Parcelable.Creator<AppSetIdParcelable> CREATOR = new ParcelCreator(2);

    public final String appSetId;
    public final int scope;

    public AppSetIdParcelable(int scope, String appSetId) {
        this.appSetId = appSetId;
        this.scope = scope;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned header position must be passed to finishObjectHeader once every field has
        // been written.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 1, appSetId);
        // Field 2's header declares 4 bytes, matching the single raw int written next.
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(scope);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

}
