package app.ads.display;

/**
 * Image asset of an ORTB native ad: type 1 is the icon, 3 the main (cover) image.
 */
public final class ImageAsset {
    public final int type;
    public final String url;

    public ImageAsset(int type, String url) {
        this.type = type;
        this.url = url;
    }
}
