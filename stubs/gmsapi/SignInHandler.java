// Stand-in for a library internal: the sign-in coordinator of an API connection.
package gmsapi;

public class SignInHandler {
}
