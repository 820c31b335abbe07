/*
 * One coroutine class with two bodies, chosen by the variant given to the constructor. Variant 0
 * tells the request's loader listener onLoaded. Any other variant removes all child views from the
 * request's view container. Neither body suspends, and both return Unit. Nothing happens when the
 * listener or the view is null.
 */
package app.ads.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.view.ViewGroup;

import io.weldero.mobile.ads.base.AdRequest;
import io.weldero.mobile.ads.interfaces.AdLoaderListener;

public final class ViewCleanupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Only 0 is treated as its own case. create() maps every other value to 1, and both act the
     * same.
     */
    public final int variant;
    public final AdRequest request;

    public ViewCleanupCoroutine(AdRequest request, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.request = request;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (variant) {
            case 0:
                // The variant is copied into the new instance, so the body chosen at construction
                // is the one that runs.
                return new ViewCleanupCoroutine(request, continuation, 0);
            default:
                return new ViewCleanupCoroutine(request, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                // Both branches do the same thing. They return the result of invokeSuspend, which
                // is always Unit.
                return ((ViewCleanupCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ViewCleanupCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        AdRequest adRequest = request;
        switch (variant) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                AdLoaderListener adLoaderListener = adRequest.getAdLoaderListener();
                if (adLoaderListener != null) {
                    // onLoaded is the only callback sent. The request's showed listener is not
                    // touched here.
                    adLoaderListener.onLoaded();
                }
                return unit;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                ViewGroup view = adRequest.getView();
                if (view != null) {
                    // Only the children are removed. The container itself stays in its parent and
                    // can be reused for the next ad.
                    view.removeAllViews();
                }
                return unit;
        }
    }
}
