// Stand-in for a library internal: the measurement SDK's binding of a task to its service.
package binding;

public class ServiceBinding {
    public Object service;
}
