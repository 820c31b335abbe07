package app.ads.display;

/**
 * Data asset of an ORTB native ad: type 1 is the sponsor label, 2 the body, 12 the CTA text.
 */
public final class DataAsset {
    public final int type;
    public final String value;

    public DataAsset(int type, String value) {
        this.type = type;
        this.value = value;
    }
}
