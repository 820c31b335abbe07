package refs;

/**
 * Holds the owner of a dialog or list: kind 5 the SettingsFragment (DataUsageDialog.notifier),
 * kind 3 the LanguageDialog (server list selection).
 */
public final class FragmentRef {
    public final int kind;
    public final Object fragment;

    public FragmentRef(Object fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
