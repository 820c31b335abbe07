/*
 * Coroutine body that starts OpenResultCoroutine in the fragment's mainScope with the same
 * fragment and result. SpeedTestCallbacks.onComplete launches it on the fragment's ioScope, so the
 * follow-up work is moved to mainScope instead of running in the scope this coroutine started in.
 */
package app.speedtest.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;


import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

public final class LaunchResultCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final SpeedTestFragment fragment;
    public final ResultSpeedTest result;

    public LaunchResultCoroutine(SpeedTestFragment fragment, ResultSpeedTest result, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh instance carrying the same fragment and result, bound to the
        // continuation supplied by the coroutine machinery.
        return new LaunchResultCoroutine(this.fragment, this.result, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        LaunchResultCoroutine launchResultCoroutine = (LaunchResultCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        launchResultCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failed Result, before any work is done.
        ResultKt.throwOnFailure(obj);
        SpeedTestFragment dashboardFragment = this.fragment;
        // The child is launched, not awaited, so this body returns Unit at once.
        BuildersKt.launch(dashboardFragment.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenResultCoroutine(dashboardFragment, this.result, null));
        return Unit.INSTANCE;
    }
}
