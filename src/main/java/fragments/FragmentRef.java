package fragments;

/**
 * Holds the ConnectFragment (kind 7) that VpnUsageManager updates while its view is shown.
 */
public final class FragmentRef {
    public final Object target;
    public final int kind;

    public FragmentRef(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
