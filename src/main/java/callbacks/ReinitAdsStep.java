/*
 * Coroutine body that releases the app singleton, installs a ResultHolder wrapping the activity as
 * the ad SDK's init listener, starts init and logs on_loading, all without suspending.
 */
package callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import analytics.Analytics;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.activity.SplashActivityTQC;



import holders.ResultHolder;

import io.weldero.mobile.ads.pub.WeldeRoAdManager;






/**
 * Releases the app's ad state, then initializes WeldeRo again for the splash activity.
 */
public final class ReinitAdsStep extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashActivityTQC activity;
    public ReinitAdsStep(SplashActivityTQC activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {

        return new ReinitAdsStep(this.activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        // invoke builds a fresh instance for the given continuation and runs its body
        // synchronously.
        ReinitAdsStep j = (ReinitAdsStep) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        j.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object param) {
        CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before release, so nothing is torn down on failure.
        ResultKt.throwOnFailure(param);

        SpeedTestAppTQC instance = SpeedTestAppTQC.instance;
        // The app's ad state is released before WeldeRo init starts.
        SpeedTestAppTQC.instance.release();
        SplashActivityTQC activity = this.activity;
        // Here ResultHolder wraps the activity itself, while InitSdkStep wraps an action.
        ResultHolder callback = new ResultHolder(activity);
        WeldeRoAdManager.getInstance().setInitAdListener(callback).init(activity);
        // Logged right after init is requested, whatever init later reports.
        Analytics.logEvent("on_loading");
        return Unit.INSTANCE;
    }
}
