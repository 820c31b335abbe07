package app.ads.core;

import E6.p_2;

import O6.y_2;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.model.ErrorCode;
import io.weldero.mobile.ads.pub.WeldeRoAd;

import java.util.List;

/**
 * Re-fetches the ad config for the placement, passing along the reject list carried by the given
 * error code.
 */
public final class RejectAdCoroutine extends x6.h_2 implements p_2 {
    public final WeldeRoAd ad;
    public final String placement;
    public final ErrorCode errorCode;
    public final AdRequest request;

    public RejectAdCoroutine(WeldeRoAd ad, String placement, ErrorCode errorCode, AdRequest request, v6.d_2 continuation) {
        super(2, continuation);
        this.ad = ad;
        this.placement = placement;
        this.errorCode = errorCode;
        this.request = request;
    }

    @Override
    public final v6.d_2 create(Object obj, v6.d_2 continuation) {
        ErrorCode errorCode = this.errorCode;
        AdRequest request = this.request;
        return new RejectAdCoroutine(this.ad, this.placement, errorCode, request, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance through create and runs its body at once. The result of
        // invokeSuspend is discarded and unit is always returned.
        RejectAdCoroutine coroutine = (RejectAdCoroutine) create((y_2) obj, (v6.d_2) obj2);
        r6.k_2 unit = r6.k_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        w6.a_2 suspended = w6.a_2.COROUTINE_SUSPENDED;
        v4.b.w(result);
        List<String> rejectList = errorCode.getRejectList$lib_ads_release();
        WeldeRoAd.fetchAdConfig(request, ad, placement, rejectList);
        return r6.k_2.a;
    }
}
