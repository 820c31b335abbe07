/*
 * Coroutine body that registers a NativeAdInitListener for the splash activity on the ad manager
 * singleton and then starts its init. The body never suspends and returns Unit at once.
 */
package callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.zalravex.solution.speed.test.activity.SplashActivityTQC;


import io.weldero.mobile.ads.pub.WeldeRoAdManager;






/**
 * Starts WeldeRo initialization for the splash screen.
 */
public final class InitAdsStep extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashActivityTQC activity;

    public InitAdsStep(SplashActivityTQC activity, Continuation continuation) {

        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {

        return new InitAdsStep(this.activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        // invoke builds a fresh instance bound to the given continuation and runs its body
        // synchronously, so the receiver's own state is never reused.
        InitAdsStep h = (InitAdsStep) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        h.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object param) {
        CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any ad work starts.
        ResultKt.throwOnFailure(param);
        SplashActivityTQC activity = this.activity;
        NativeAdInitListener listener = new NativeAdInitListener(activity);
        // The listener is attached before init is called, so it is already in place for init's
        // callbacks.
        WeldeRoAdManager.getInstance().setInitAdListener(listener).init(activity);
        return Unit.INSTANCE;
    }
}
