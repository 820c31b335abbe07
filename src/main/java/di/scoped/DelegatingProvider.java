/*
 * Marker interface for providers that ScopedProvider.wrap accepts for memoizing.
 */
package di.scoped;

import inject.Provider;

public interface DelegatingProvider extends Provider {

}
