// Stand-in for a library internal: the measurement SDK's worker thread.
package measurement;

import android.os.Handler;
import android.os.HandlerThread;

public class MeasurementWorker {
    private HandlerThread thread;
    private Handler handler;

    public synchronized void post(Runnable task) {
        if (handler == null) {
            thread = new HandlerThread("Measurement Worker");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        handler.post(task);
    }

    public void checkOnWorkerThread() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
