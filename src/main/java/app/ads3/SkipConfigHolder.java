/*
 * Lazily loads the skip-config map from preferences through CONFIG_LOADER on first access.
 */
package app.ads3;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class SkipConfigHolder {
    public static final Lazy skipConfigUnits = LazyKt.lazy(SkipPreferenceLoader.CONFIG_LOADER);
}
