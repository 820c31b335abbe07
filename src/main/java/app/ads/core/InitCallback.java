/*
 * Relays the Pangle SDK init result to the WeldeRoAd. A failure reports INIT_ERROR to
 * initAdListener if one is set. A success increments initAttempts and then calls
 * notifyInitListener. Only the success path changes the counter.
 */
package app.ads.core;

import F6.i_2;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import io.weldero.mobile.ads.interfaces.InitAdListener;
import io.weldero.mobile.ads.model.ErrorCode;
import io.weldero.mobile.ads.pub.WeldeRoAd;

public final class InitCallback implements PAGSdk.PAGInitCallback {
    public final WeldeRoAd ad;

    public InitCallback(WeldeRoAd ad) {
        this.ad = ad;
    }

    @Override
    public final void fail(int code, String msg) {
        i_2.f(msg, "msg");
        InitAdListener listener = ad.initAdListener;
        if (listener != null) {
            listener.onError(ErrorCode.INIT_ERROR);
        }
    }

    @Override
    public final void success() {
        WeldeRoAd weldeRoAd = ad;
        weldeRoAd.initAttempts++;
        weldeRoAd.notifyInitListener(weldeRoAd.initAdListener);
    }
}
