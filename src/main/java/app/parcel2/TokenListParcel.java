/*
 * Holds a token string and a list of items, and writes the list as field 1 and the token as field
 * 2.
 */
package app.parcel2;

import app.base.ParcelBase;
import app.result.Result;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.g;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import app.writer.SafeParcelWriter;

public final class TokenListParcel extends ParcelBase implements Result {
    public static final Parcelable.Creator<TokenListParcel> CREATOR = new g(29);
    public final List items;
    public final String token;

    /**
     * The token comes first in the parameters, even though the items are written first.
     */
    public TokenListParcel(String token, ArrayList items) {
        this.items = items;
        this.token = token;
    }

    @Override
    public final Status getStatus() {
        // Only the token decides the status: any non-null token gives Status.w, and null gives
        // Status.A, whatever the list holds.
        return this.token != null ? Status.w : Status.A;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObject(parcel, 20293);
        SafeParcelWriter.writeList(parcel, 1, this.items);
        SafeParcelWriter.writeString(parcel, 2, this.token);
        SafeParcelWriter.finishObject(parcel, start);
    }
}
