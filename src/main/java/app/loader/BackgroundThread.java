/*
 * Thread that, once started, lowers itself to Android priority 19 (THREAD_PRIORITY_LOWEST) and
 * then waits on its own monitor in a loop, so only an interrupt ends it.
 */
package app.loader;

import android.os.Process;

public final class BackgroundThread extends Thread {
    public BackgroundThread(ThreadGroup group, String name) {
        super(group, name);
    }

    @Override
    public final void run() {
        Process.setThreadPriority(19);
        synchronized (this) {
            try {
                while (true) {
                    wait();
                }
            } catch (InterruptedException ignored) {
            }
        }
    }
}
