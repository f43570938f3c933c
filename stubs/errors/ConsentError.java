// Stand-in for the User Messaging Platform's FormError.
package errors;

public final class ConsentError {
}
