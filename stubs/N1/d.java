// Stand-in for Google Play services' ApiException (a failed call's Status), obfuscated N1.d.
package N1;

import com.google.android.gms.common.api.Status;

public class d extends Exception {
    public final Status status;

    public d(Status status) {
        super(status.s + ": " + (status.t != null ? status.t : ""));
        this.status = status;
    }
}
