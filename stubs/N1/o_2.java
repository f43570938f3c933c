// Stand-in for Google Play services' pending result of a sign-in call (obfuscated N1.o_2).
package N1;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class o_2 extends BasePendingResult {
    public final O1.s_2 client;

    public o_2(O1.s_2 client, int unused) {
        this.client = client;
    }
}
