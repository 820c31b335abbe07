/*
 * Groups a banner ad's data with a BaseDialog and a Context that must not be null; container
 * starts null and is the only field that can be reassigned.
 */
package app.ads.banner;

import android.content.Context;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class BannerAdHolder {
    public final BaseDialog ad;
    public final Context context;
    public final BannerAd bannerAd;
    public ViewGroup container;

    public BannerAdHolder(BaseDialog ad, Context context, BannerAd bannerAd) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.ad = ad;
        this.context = context;
        this.bannerAd = bannerAd;
    }
}
