// Stand-in for a UMP SDK dagger value holder (consent_sdk; not served): the value it holds.
package com.google.android.gms.internal.consent_sdk;

public final class SourceHolder {
    public Object value;
}
