// Stand-in for the UMP consent status value (not served), passed to a consent result listener.
package status;

public final class ConsentStatus {
}
