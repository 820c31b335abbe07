package unnamed;

/**
 * MRAID app orientation, printed as its value into mraid.getCurrentAppOrientation().
 */
public enum RequestLoadListener {
    Portrait("portrait"),
    Landscape("landscape"),
    None("none");

    public final String value;

    RequestLoadListener(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
