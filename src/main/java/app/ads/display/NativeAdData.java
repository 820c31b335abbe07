package app.ads.display;

import java.util.List;

/**
 * Parsed ORTB native markup: the click-through link and the assets in markup order.
 */
public final class NativeAdData {
    public final AdLink link;
    public final List assets;

    public NativeAdData(AdLink link, List assets) {
        this.link = link;
        this.assets = assets;
    }
}
