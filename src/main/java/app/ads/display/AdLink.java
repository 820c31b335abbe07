package app.ads.display;

/**
 * Click-through link of an ORTB native ad.
 */
public final class AdLink {
    public final String url;

    public AdLink(String url) {
        this.url = url;
    }
}
