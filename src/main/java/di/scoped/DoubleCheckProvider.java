/*
 * Wraps a Provider so the first result of its factory is cached and returned by every later get,
 * using double-checked locking on volatile fields. create returns a provider that is already a
 * DoubleCheckProvider unchanged and otherwise seeds a new wrapper with the UNSET sentinel and the
 * factory.
 */
package di.scoped;

import com.google.android.gms.internal.consent_sdk.Provider;

public final class DoubleCheckProvider implements ScopedProvider {
    /**
     * Sentinel compared by identity, so a null returned by the factory is cached like any other
     * value.
     */
    public static final Object UNSET = new Object();

    public volatile Provider factory;
    public volatile Object instance;

    public DoubleCheckProvider() {
    }

    public static ScopedProvider create(Provider provider) {
        if (provider instanceof DoubleCheckProvider) {
            return (ScopedProvider) provider;
        } else {
            DoubleCheckProvider doubleCheckProvider = new DoubleCheckProvider();
            doubleCheckProvider.instance = DoubleCheckProvider.UNSET;
            doubleCheckProvider.factory = provider;
            return doubleCheckProvider;
        }
    }

    @Override
    public final Object get() {
        Object result = this.instance;
        Object test0 = UNSET;
        if (result == test0) {
            synchronized (this) {
                result = this.instance;
                if (result == test0) {
                    result = this.factory.get();
                    Object test1 = this.instance;
                    // A recursive get from inside the factory may already have stored an instance;
                    // a different object is rejected, while the identical one is accepted.
                    if (test1 != test0 && test1 != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + test1 + " & " + result + ". This is likely due to a circular dependency.");
                    }

                    this.instance = result;
                    // Releases the factory once the instance is stored; only the locked path reads
                    // it, and only while the instance is still UNSET.
                    this.factory = null;
                }
            }
        }
        return result;
    }
}
