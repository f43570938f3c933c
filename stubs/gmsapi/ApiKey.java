// Stand-in for a library internal: the key of a Play services API in the API manager.
package gmsapi;

public class ApiKey {
}
