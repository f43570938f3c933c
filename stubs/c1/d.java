// Stand-in for the internal c1.d (obfuscated): the object built from a context and the AppSet fallback client.
package c1;

import android.content.Context;

import app.billing.bridge.e_2;

public class d {
    public final Context context;
    public final e_2 client;

    public d(Context context, e_2 client) {
        this.context = context;
        this.client = client;
    }
}
