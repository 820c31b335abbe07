package ads;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalravex.solution.speed.test.R;

import io.weldero.mobile.ads.base.BannerAd;

/**
 * Base of the native and in-view adapters: the io.weldero ad root with its banner helpers, plus the
 * loading placeholder shown while a native ad loads.
 */
public abstract class BaseNativeAd extends BannerAd {

    public BaseNativeAd(String id, long refreshTimeout, long impressionMax, long impressionWindow) {
        super(id, refreshTimeout, impressionMax, impressionWindow);
    }

    /**
     * Replaces the container's content with the loading layout. -1 keeps the layout's own CTA tint
     * or background.
     */
    public static void showNativeShimmer(Context context, ViewGroup container, int layoutId, int colorCta, int backgroundResource) {
        View loading = LayoutInflater.from(context).inflate(layoutId, container, false);
        container.removeAllViews();
        if (colorCta != -1) {
            View callToAction = loading.findViewById(R.id.call_to_action);
            if (callToAction != null) {
                callToAction.setBackgroundTintList(ColorStateList.valueOf(colorCta));
            }
            View title = loading.findViewById(R.id.addTitle);
            if (title != null) {
                title.setBackgroundTintList(ColorStateList.valueOf(colorCta));
            }
        }
        if (backgroundResource != -1) {
            loading.setBackgroundResource(backgroundResource);
        }
        container.addView(loading);
    }
}
