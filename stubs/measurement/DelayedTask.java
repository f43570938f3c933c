// Stand-in for a library internal: a measurement task posted with a delay, which can be cancelled.
package measurement;

import android.os.Handler;

public class DelayedTask {
    public Handler handler;
    public Runnable task;

    public void cancelPending() {
        if (handler != null && task != null) {
            handler.removeCallbacks(task);
        }
    }
}
