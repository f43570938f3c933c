// Stand-in for an obfuscated UMP SDK form object (consent_sdk.k_2; not served), passed to consent listeners.
package com.google.android.gms.internal.consent_sdk;

public class k_2 {
}
