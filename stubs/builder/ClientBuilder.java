// Stand-in for a library internal: Play services' Api.AbstractClientBuilder of an API.
package builder;

public class ClientBuilder {
}
