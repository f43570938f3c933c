/*
 * Each get() wraps the source's value, cast to SourceHolder, in a brand-new CopyingSupplier
 * instead of returning this one.
 */
package com.google.android.gms.internal.consent_sdk;

public final class CopyingSupplier
implements Supplier {
    public final SourceHolder source;

    public CopyingSupplier(SourceHolder sourceHolder) {
        this.source = sourceHolder;
    }

    @Override
    public Object get() {
        return new CopyingSupplier((SourceHolder)this.source.value);
    }
}
