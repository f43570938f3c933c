/*
 * Carries a request code, a result code and an Intent, and reports its outcome through getStatus.
 * When it is written, the two ints become 4-byte fields 1 and 2 and the Intent becomes field 3.
 */
package app.parcel2;

import app.base.ParcelBase;
import app.result.Result;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.g;

import com.google.android.gms.common.api.Status;

import app.writer.SafeParcelWriter;

public final class ResolutionParcel extends ParcelBase implements Result {
    public static final Parcelable.Creator<ResolutionParcel> CREATOR = new g(28);
    public final int code;
    public final Intent data;
    public final int resultCode;

    public ResolutionParcel(int code, int resultCode, Intent data) {
        this.code = code;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final Status getStatus() {
        // Only a resultCode of exactly 0 maps to Status.w, and every other value maps to Status.A.
        // For example, 0 gives w while -1 or 1 gives A.
        return this.resultCode == 0 ? Status.w : Status.A;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObject(parcel, 20293);
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        // Each int field gets its own header with a size of 4 before its writeInt call, so a
        // reader can find the field by id.
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.resultCode);
        SafeParcelWriter.writeParcelable(parcel, 3, this.data, flags);
        SafeParcelWriter.finishObject(parcel, start);
    }
}
