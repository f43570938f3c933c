// Stand-in for the Firebase measurement OnEventListener interface (not served).
package events;

public interface MeasurementEventListener {
}
