// Stand-in for Google Play services' Status (a status code and message; code 0 or less is success).
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {
    /** Success. */
    public static final Status w = new Status(0, null, null, null);
    /** Internal error, the default failure. */
    public static final Status y = new Status(8, null, null, null);
    /** Cancelled. */
    public static final Status A = new Status(16, null, null, null);

    /** Status code. */
    public final int s;
    /** Status message, may be null. */
    public final String t;
    public final PendingIntent resolution;
    public final Parcelable connectionResult;

    public Status(int statusCode, String message, PendingIntent resolution, Parcelable connectionResult) {
        this.s = statusCode;
        this.t = message;
        this.resolution = resolution;
        this.connectionResult = connectionResult;
    }

    public boolean isSuccess() {
        return s <= 0;
    }

    /**
     * Unlike Play services, which names the code (or shows the message instead) and adds the
     * resolution, this stub prints the raw number and message.
     */
    @Override
    public String toString() {
        return "Status{statusCode=" + s + ", message=" + t + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(s);
        out.writeString(t);
        out.writeParcelable(resolution, flags);
        out.writeParcelable(connectionResult, flags);
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt(), in.readString(),
                    in.readParcelable(PendingIntent.class.getClassLoader()),
                    in.readParcelable(Status.class.getClassLoader()));
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
