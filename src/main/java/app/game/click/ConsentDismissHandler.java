/*
 * Logs each consent form dismissal under the zzzADS tag, then hands the error to the form holder's
 * listener, which must be a ConsentListener or the cast throws.
 */
package app.game.click;

import android.util.Log;

import consent.ConsentFormHolder;

import errors.ConsentError;

import listeners.ConsentListener;

public final class ConsentDismissHandler {
    public final ConsentFormHolder consentForm;

    public ConsentDismissHandler(ConsentFormHolder consentForm) {
        this.consentForm = consentForm;
    }

    public final void onFormDismissed(ConsentError error) {
        Log.d("zzzADS", "onConsentFormDismissed");
        ((ConsentListener) this.consentForm.listener).onConsentResult(error);
    }
}
