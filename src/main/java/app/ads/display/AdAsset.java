package app.ads.display;

/**
 * One asset of an ORTB native ad; at most one of video, title, image and data is usually set.
 */
public final class AdAsset {
    public final int id;
    public final int required;
    public final Video video;
    public final Title title;
    public final ImageAsset image;
    public final DataAsset data;

    public AdAsset(int id, int required, Video video, Title title, ImageAsset img, DataAsset data) {
        this.id = id;
        this.required = required;
        this.video = video;
        this.title = title;
        this.image = img;
        this.data = data;
    }
}
