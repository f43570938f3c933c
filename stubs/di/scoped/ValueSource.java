// Stand-in for a library internal: a dependency-injection value source (Provider-like get()).
package di.scoped;

public interface ValueSource {
    Object get();
}
