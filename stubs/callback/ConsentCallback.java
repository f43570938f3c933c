// Stand-in for a UMP consent callback interface (not served), given with a consent flag.
package callback;

public interface ConsentCallback {
}
