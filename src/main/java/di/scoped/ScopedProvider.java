/*
 * Memoizes a provider. The first get calls the wrapped provider under double-checked locking,
 * caches the result and drops the delegate, so later calls read the volatile instance without
 * locking.
 */
package di.scoped;

import inject.Provider;

public final class ScopedProvider implements Provider {
    /**
     * A private sentinel no real value can equal, so a null result is cached like any other value.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider delegate;
    public volatile Object instance;

    public static Provider wrap(DelegatingProvider provider) {
        // An already-scoped provider is returned as it is, so it is never wrapped twice.
        if ((Object) provider instanceof ScopedProvider) {
            return provider;
        }

        ScopedProvider scoped = new ScopedProvider();
        scoped.instance = UNINITIALIZED;
        scoped.delegate = provider;
        return scoped;
    }

    @Override
    public final Object get() {
        Object result = this.instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = this.instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    Object existing = this.instance;


                    // A recursive get made from inside delegate.get may already have stored a
                    // value; a different result then means a dependency cycle.
                    if (existing != UNINITIALIZED && existing != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + existing + " & " + result
                                        + ". This is likely due to a circular dependency."
                        );
                    }

                    this.instance = result;

                    // Cleared once the result is cached, because the delegate is never called
                    // again.
                    delegate = null;
                }
            }
        }


        return result;
    }
}
