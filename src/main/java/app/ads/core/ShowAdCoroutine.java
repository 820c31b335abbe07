/*
 * Coroutine that show launches on mainScope. It first stamps the key's show time into the
 * controller's loadedAds. It then finds the first KeyRejectList in ad.pendingRequests with a
 * matching key and, among that entry's network wrappers, picks the most recently added one whose
 * loader is set. That wrapper gets dispatchLoad with the request and true. Every other outcome
 * ends in at most one SHOW_ERROR to the showed listener: no matching entry, no wrapper with a
 * loader, or an exception. It stays silent when that listener is null.
 */
package app.ads.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.interfaces.AdShowedListener;
import io.weldero.mobile.ads.model.ErrorCode;
import io.weldero.mobile.ads.pub.WeldeRoAd;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import app.ads.dispatch.NetworkAdWrapper;

public final class ShowAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdControllerImpl controller;
    public final String key;
    public final WeldeRoAd ad;
    public final AdRequest request;

    public ShowAdCoroutine(AdControllerImpl controller, String key, WeldeRoAd ad, AdRequest request, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.key = key;
        this.ad = ad;
        this.request = request;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        WeldeRoAd ad = this.ad;
        AdRequest request = this.request;
        return new ShowAdCoroutine(this.controller, this.key, ad, request, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowAdCoroutine coroutine = (ShowAdCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        AdControllerImpl owner = controller;
        // The time is recorded before any lookup, so it is stamped even when the show then fails.
        owner.loadedAds.put(key, new Long(System.currentTimeMillis()));
        // The list is read through its iterator without a lock. Entries that appear after the
        // iterator is made may be missed.
        List<KeyRejectList> list = ad.pendingRequests;
        KeyRejectList match = null;
        Iterator<KeyRejectList> iterator = list.iterator();
        Unit handled = null;
        while (true) {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            Object next = iterator.next();
            KeyRejectList candidate = (KeyRejectList) next;
            // An exception while comparing keys is swallowed, so that candidate counts as a
            // non-match and the search goes on.
            try {
                if (Intrinsics.areEqual(candidate.key, key)) {
                    match = candidate;
                    break;
                }
            } catch (Exception e) {
            }
        }
        KeyRejectList entry = match;
        if (entry != null) {
            List<NetworkAdWrapper> wrappers = entry.adList;
            if (wrappers != null) {
                AdRequest adRequest = request;
                try {
                    // Use the most recently added wrapper that has a loader
                    ListIterator<NetworkAdWrapper> listIterator = wrappers.listIterator(wrappers.size());
                    Object previous;
                    while (true) {
                        if (!listIterator.hasPrevious()) {
                            previous = null;
                            break;
                        }
                        // Example: for adList [A with a loader, B without], the walk returns B
                        // first, skips it because its loader is null, then returns A, and A is
                        // used.
                        previous = listIterator.previous();
                        if (((NetworkAdWrapper) previous).loader != null) {
                            break;
                        }
                    }
                    NetworkAdWrapper wrapper = (NetworkAdWrapper) previous;
                    if (wrapper == null) {
                        AdShowedListener adShowedListener = adRequest.getAdShowedListener();
                        if (adShowedListener != null) {
                            adShowedListener.onError(ErrorCode.SHOW_ERROR);
                            // handled is set only when a listener was actually told. With a null
                            // listener it stays null and control reaches the final block, whose
                            // null check then does nothing, so no double report happens.
                            handled = unit;
                        }
                    } else {
                        Intrinsics.checkNotNullParameter(adRequest, "adRequest");
                        // The true flag is passed with the request on this show path.
                        wrapper.dispatchLoad(adRequest, true);
                        handled = unit;
                    }
                } catch (Exception e) {
                    AdShowedListener adShowedListener = adRequest.getAdShowedListener();
                    if (adShowedListener != null) {
                        adShowedListener.onError(ErrorCode.SHOW_ERROR);
                        handled = unit;
                    }
                }
                // Returning here keeps the listener from receiving a second SHOW_ERROR from the
                // fallback below.
                if (handled != null) {
                    return unit;
                }
            }
        }
        // The fallback covers a missing entry, a null adList, and the cases where no listener was
        // notified above.
        AdShowedListener adShowedListener = request.getAdShowedListener();
        if (adShowedListener != null) {
            adShowedListener.onError(ErrorCode.SHOW_ERROR);
        }
        return unit;
    }
}
