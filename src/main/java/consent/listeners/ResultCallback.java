/*
 * Single-method callback that receives a consent status on success.
 */
package consent.listeners;

import status.ConsentStatus;

public interface ResultCallback {
	void onSuccess(ConsentStatus consentStatus);
}
