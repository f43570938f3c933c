// Stand-in for a library internal: the Play services parcel helper (the flags a parcelable is written with).
package parcelutil;

public final class ParcelHelper {
    /** writeToParcel flags: none. */
    public static final int flag = 0;
}
