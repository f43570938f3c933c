// Stand-in for Google Play services' API client connection that queues calls (obfuscated O1.s_2).
package O1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class s_2 {
    public final Context context;
    /** The queue calls go through (this connection). */
    public final s_2 b = this;

    public s_2(Context context) {
        this.context = context;
    }

    /** Queues a call on the main thread; calls that run themselves are runnables. */
    public final void c(int unused, BasePendingResult call) {
        if (call instanceof Runnable) {
            new Handler(Looper.getMainLooper()).post((Runnable) call);
        }
    }
}
