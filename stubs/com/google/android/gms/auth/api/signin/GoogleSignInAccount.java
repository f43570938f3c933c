// Stand-in for Google Sign-In's GoogleSignInAccount (no account exists until a test signs one in through W1.a_2.setSignedInAccount).
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

public final class GoogleSignInAccount implements Parcelable {
    public final String email;
    /** Expiry of the account's token, in seconds since the epoch. */
    public final long z;

    public GoogleSignInAccount(String email, long expirySeconds) {
        this.email = email;
        this.z = expirySeconds;
    }

    @Override
    public String toString() {
        return "GoogleSignInAccount{" + email + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the email and token expiry are parcelled, while the real account also carries its ID,
     * tokens, display name, photo and granted scopes.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(email);
        out.writeLong(z);
    }

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            return new GoogleSignInAccount(in.readString(), in.readLong());
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
