// Stand-in for a library internal: a dependency-injection component returned by a scoped provider.
package components;

public class Component {
}
