package app.ads3;

public abstract class SkipConfigHolder {
    /**
     * Filled by the kind-1 loader and written back by SkipStateSaver kind 1.
     */
    public static final r6.i_2 skipConfigUnits = s7.a_2.k(SkipPreferenceLoader.CONFIG_LOADER);
}
