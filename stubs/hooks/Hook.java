// Stand-in for a library internal: the profile installer's diagnostics callback (result codes and the compressed-profile notice).
package hooks;

public interface Hook {
    void onResultReceived(int code, Object data);

    void onProfileCompressed();
}
