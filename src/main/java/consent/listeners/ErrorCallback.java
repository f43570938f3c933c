/*
 * Single-method callback that receives a form error value.
 */
package consent.listeners;

import com.google.android.gms.internal.consent_sdk.k_2;

public interface ErrorCallback {
	void onError(k_2 formError);
}
