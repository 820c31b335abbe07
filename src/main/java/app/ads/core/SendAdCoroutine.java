package app.ads.core;

import E6.p_2;

import O6.y_2;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.pub.WeldeRoAd;

import java.util.List;

/**
 * Fetches the ad config for the key, using whichever request the holder contains when the body
 * runs.
 */
public final class SendAdCoroutine extends x6.h_2 implements p_2 {
    public final WeldeRoAd ad;
    public final String key;
    public final List rejectList;
    public final F6.p_2 requestHolder;

    public SendAdCoroutine(WeldeRoAd ad, String key, List rejectList, F6.p_2 requestHolder, v6.d_2 continuation) {
        super(2, continuation);
        this.ad = ad;
        this.key = key;
        this.rejectList = rejectList;
        this.requestHolder = requestHolder;
    }

    @Override
    public final v6.d_2 create(Object obj, v6.d_2 continuation) {
        List list = rejectList;
        F6.p_2 holder = requestHolder;
        return new SendAdCoroutine(this.ad, this.key, list, holder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SendAdCoroutine coroutine = (SendAdCoroutine) create((y_2) obj, (v6.d_2) obj2);
        r6.k_2 unit = r6.k_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        w6.a_2 coroutineSingletons = w6.a_2.COROUTINE_SUSPENDED;
        v4.b.w(result);
        // The holder is read at run time, not at construction. A request placed into the holder
        // after this coroutine was built is the one used.
        WeldeRoAd.fetchAdConfig((AdRequest) requestHolder.b, ad, key, rejectList);
        return r6.k_2.a;
    }
}
