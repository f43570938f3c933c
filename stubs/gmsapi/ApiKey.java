// Stand-in for a library internal: the key of a Play services API in the API manager.
package gmsapi;

public class ApiKey {
    public final String name;

    public ApiKey(String name) {
        this.name = name;
    }
}
