// Stand-in for the User Messaging Platform's consent-form dismissed listener (not served): error is null when
// the form closed without one.
package listeners;

import errors.ConsentError;

public interface ConsentListener {
    void onConsentResult(ConsentError error);
}
