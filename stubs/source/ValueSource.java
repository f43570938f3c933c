// Stand-in for a library value source interface (not served).
package source;

public interface ValueSource {
    Object get();
}
