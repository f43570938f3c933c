// Stand-in for a library internal: Play services' ObjectWrapper (an object passed across the remote boundary).
package wrappers;

public class WrappedObject {
    public final Object value;

    public WrappedObject(Object value) {
        this.value = value;
    }
}
