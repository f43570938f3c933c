// Stand-in for the Play services app set ID client (not served): there is no app set service here, so its tasks fail.
package app.billing.bridge;

import android.content.Context;

import com.google.android.gms.internal.measurement.K1_2;

import consent.ConsentParams;
import support.ServiceHelper;
import tasks.TaskResult;

public class BridgeClient {
    public final Context context;
    public final ServiceHelper helper;
    public final ConsentParams options;
    public final int version;

    public BridgeClient(Context context, ServiceHelper helper, ConsentParams options, int version) {
        this.context = context;
        this.helper = helper;
        this.options = options;
        this.version = version;
    }

    /** Asks the app set service again; none is present, so the task fails. */
    public TaskResult retry() {
        return K1_2.j(new IllegalStateException("App set ID service is not available"));
    }
}
