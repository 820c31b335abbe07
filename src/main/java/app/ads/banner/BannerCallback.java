package app.ads.banner;

/**
 * Listener of a direct full-screen ad, told when the user closes it.
 */
public interface BannerCallback {
    void onAdClosed();
}
