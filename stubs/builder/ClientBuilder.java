// Stand-in for a library internal: Play services' Api.AbstractClientBuilder of an API, chosen by kind.
package builder;

public class ClientBuilder {
    public final int kind;

    public ClientBuilder(int kind) {
        this.kind = kind;
    }
}
