/*
 * Single-method source of objects, returned untyped as Object.
 */
package com.google.android.gms.internal.consent_sdk;

public interface Supplier {
    public Object get();
}
