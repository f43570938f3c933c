// Stand-in for a library internal: the marker argument that selects the measurement upload controller's init task.
package markers;

public final class InitToken {
}
