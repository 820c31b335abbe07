package adbinding;

import app.ads.core.KeyRejectList;
import app.ads.core.RequestDispatchCoroutine;
import app.ads.dispatch.NetworkAdWrapper;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.pub.WeldeRoAd;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Context of one ad-config request, filled by WeldeRoAd.fetchAdConfig. The answer joins the key's
 * entry in WeldeRoAd.pendingRequests, which show reads, and its source is loaded on mainScope; no
 * answer reports NO_AD to every request waiting on the key.
 */
public final class LanguageBinding {
    public AdRequest request;
    public String adUnitId;
    public WeldeRoAd ad;
    public List rejectList;

    public final void onResult(NetworkAdWrapper wrapper) {
        KeyRejectList entry = null;
        for (Object item : ad.pendingRequests) {
            if (((KeyRejectList) item).key.equals(adUnitId)) {
                entry = (KeyRejectList) item;
                break;
            }
        }
        if (entry == null) {
            entry = (KeyRejectList) wrapper.adModel;
            ad.pendingRequests.add(entry);
        }
        // A source already in the entry (same network, placement and format) keeps its adapter.
        List adList = entry.adList;
        int index = adList.indexOf(wrapper);
        NetworkAdWrapper source;
        if (index >= 0) {
            source = (NetworkAdWrapper) adList.get(index);
        } else {
            adList.add(wrapper);
            source = wrapper;
        }
        RequestDispatchCoroutine dispatch = new RequestDispatchCoroutine(source, request, request.getAdLoaderListener());
        BuildersKt.launch(ad.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
            dispatch.run();
            return Unit.INSTANCE;
        });
    }

    public final void onFailure(Throwable error) {
        BuildersKt.launch(ad.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
            WeldeRoAd.failAllRequests(request, ad, adUnitId, rejectList);
            return Unit.INSTANCE;
        });
    }
}
