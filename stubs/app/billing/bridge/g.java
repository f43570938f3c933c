// Stand-in for the internal app.billing.bridge.g (obfuscated): the AppSet ID client; without Google Play services its task fails.
package app.billing.bridge;

import android.content.Context;

import com.google.android.gms.internal.measurement.K1_2;

import r2.p_2;

public class g {
    public final Context context;
    public final M1.f_2 availability;

    public g(Context context, M1.f_2 availability) {
        this.context = context;
        this.availability = availability;
    }

    /** The AppSet ID task. */
    public p_2 a() {
        return K1_2.j(new IllegalStateException("The AppSet ID service of Google Play services is not available"));
    }
}
