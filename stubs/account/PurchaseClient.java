// Stand-in for Google Sign-In's GoogleSignInClient as the app names it here (signOut).
package account;

import tasks.Task;

public interface PurchaseClient {
    Task signOut();
}
