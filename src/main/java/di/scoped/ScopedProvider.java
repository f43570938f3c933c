/*
 * Marker subtype of Provider that DoubleCheckProvider.create returns.
 */
package di.scoped;

public interface ScopedProvider extends com.google.android.gms.internal.consent_sdk.Provider { }
