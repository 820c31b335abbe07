package adbinding;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.interfaces.AdLoaderListener;
import io.weldero.mobile.ads.model.ErrorCode;
import io.weldero.mobile.ads.pub.WeldeRoAd;

import kotlin.jvm.internal.Ref;

/**
 * Loader listener of the clone made for load-and-show (and its retries). Once the clone has loaded
 * it is shown through the controller; a failure goes to WeldeRoAd.handleLoadError, which retries
 * with the reject list or reports NO_AD.
 */
public final class ImageTextBinding implements AdLoaderListener {
    public final AdRequest request;
    public final WeldeRoAd ad;
    public final String key;
    /**
     * Holds the clone this listener belongs to; it is set only after the clone is built.
     */
    public final Ref.ObjectRef holder;

    public ImageTextBinding(AdRequest request, WeldeRoAd ad, String key, Ref.ObjectRef holder) {
        this.request = request;
        this.ad = ad;
        this.key = key;
        this.holder = holder;
    }

    @Override
    public final void onLoaded() {
        AdLoaderListener adLoaderListener = request.getAdLoaderListener();
        if (adLoaderListener != null) {
            adLoaderListener.onLoaded();
        }
        ad.adController.show(key, (AdRequest) holder.element);
    }

    @Override
    public final void onError(ErrorCode error) {
        WeldeRoAd.handleLoadError(ad, request, key, error);
    }
}
