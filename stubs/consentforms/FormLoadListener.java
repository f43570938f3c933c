// Stand-in for the User Messaging Platform's OnConsentFormLoadSuccessListener (UMP is not served here; the UMP stand-in k_2 loads the form).
package consentforms;

public interface FormLoadListener {
    void onConsentFormLoadSuccess(com.google.android.gms.internal.consent_sdk.k_2 form);
}
