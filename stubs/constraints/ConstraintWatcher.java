// Stand-in for a library internal: WorkManager's constraint controller (the tracker value it last saw and its listener).
package constraints;

public class ConstraintWatcher {
    public Object currentValue;
    public Listener listener;

    public void notifyListener(Listener listener, Object value) {
        if (listener != null) {
            listener.onConstraintChanged(value);
        }
    }

    public interface Listener {
        void onConstraintChanged(Object value);
    }
}
