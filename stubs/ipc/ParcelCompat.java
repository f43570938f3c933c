// Stand-in for a Play services parcel helper class (not served) whose static marker is read after a call.
package ipc;

public final class ParcelCompat {
    public static int initMarker;
}
