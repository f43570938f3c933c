// Stand-in for the datatransport context provider (not served).
package inject;

public interface ContextProvider {
    Object get();
}
