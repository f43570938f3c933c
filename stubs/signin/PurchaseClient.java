// Stand-in for Google Sign-In's GoogleSignInClient as the app names it here (requestAccess: drop the account's access).
package signin;

import tasks.Task;

public interface PurchaseClient {
    Task requestAccess();
}
