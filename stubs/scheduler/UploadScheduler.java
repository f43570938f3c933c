// Stand-in for a library internal: the measurement SDK's upload alarm; when due it asks its controller to schedule the next upload.
package scheduler;

import android.os.Handler;
import android.os.Looper;

import app.memory.callbacks.ObservationHolder;

import measurement.ViewUtils;

public class UploadScheduler {
    public final Object controller;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ObservationHolder pending;

    public UploadScheduler(ViewUtils controller) {
        this.controller = controller;
    }

    /** Replaces any pending run by one after delayMillis. */
    public void schedule(long delayMillis) {
        cancel();
        pending = new ObservationHolder(this, false);
        handler.postDelayed(pending, delayMillis);
    }

    public void cancel() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
