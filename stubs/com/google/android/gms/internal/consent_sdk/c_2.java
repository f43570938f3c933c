// Stand-in for the internal consent_sdk.c_2 (obfuscated): the Crashlytics settings provider handed to crash tasks.
package com.google.android.gms.internal.consent_sdk;

public class c_2 {
}
