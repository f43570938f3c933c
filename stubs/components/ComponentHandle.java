// Stand-in for a library internal: a handle around a dependency-injection component.
package components;

public class ComponentHandle {
    public final Component component;

    public ComponentHandle(Component component) {
        this.component = component;
    }
}
