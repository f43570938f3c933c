// Stand-in for a library internal: a task callback holder whose listener is read and notified under its lock.
package tasks;

public class GuardedCallback {
    public final Object lock = new Object();
    public Object listener;
}
