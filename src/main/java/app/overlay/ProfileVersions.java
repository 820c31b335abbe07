package app.overlay;

/**
 * ART profile format versions, one per range of API levels (what OverlayLauncher picks from).
 */
public final class ProfileVersions {
    public static final byte[] versionForApi24 = {'0', '0', '1', 0};
    public static final byte[] versionForApi26 = {'0', '0', '5', 0};
    public static final byte[] versionForApi27 = {'0', '0', '9', 0};
    public static final byte[] versionForApi28 = {'0', '1', '0', 0};
    public static final byte[] versionForApi31 = {'0', '1', '5', 0};

    private ProfileVersions() {
    }
}
