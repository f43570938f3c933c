// Stand-in for Google Play services' Api key (names an API).
package apis;

public final class ApiKey {
    public final String name;

    public ApiKey(String name) {
        this.name = name;
    }
}
