// Stand-in for Google Play services' holder of a pending result (obfuscated O1.j_2).
package O1;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class j_2 {
    /** The pending result. */
    public final BasePendingResult c;

    public j_2(BasePendingResult result) {
        this.c = result;
    }
}
