package app.ads.core;

import android.content.Context;

import io.weldero.mobile.ads.pub.WeldeRoAd;

/**
 * Pairs a Context with the WeldeRoAd it serves. It holds no other state.
 */
public final class AdContext {
    public final Context context;
    public final WeldeRoAd ad;

    public AdContext(Context context, WeldeRoAd ad) {
        this.context = context;
        this.ad = ad;
    }
}
