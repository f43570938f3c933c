// Stand-in for the User Messaging Platform's OnConsentFormLoadSuccessListener (UMP is not served here; no consent form is ever loaded by it).
package consentforms;

public interface FormLoadListener {
    void onConsentFormLoadSuccess(com.google.android.gms.internal.consent_sdk.k_2 form);
}
