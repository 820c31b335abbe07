package app.speedtest.ui;

import continuations.Continuation;
import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope;
import functions.Function2;
import x6.SuspendLambda;
import states.SuspendState;
import units.KotlinUnit;
import v4.PermissionUtils;

import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

/**
 * Launched on the fragment's ioScope from onComplete; its only job is to start OpenResultCoroutine
 * in the fragment's mainScope.
 */
public final class LaunchResultCoroutine extends SuspendLambda implements Function2 {

    public final SpeedTestFragment fragment;
    public final ResultSpeedTest result;

    public LaunchResultCoroutine(SpeedTestFragment fragment, ResultSpeedTest result, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LaunchResultCoroutine(this.fragment, this.result, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LaunchResultCoroutine launchResultCoroutine = (LaunchResultCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        KotlinUnit unit = KotlinUnit.INSTANCE;
        launchResultCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        PermissionUtils.checkResult(obj);
        SpeedTestFragment dashboardFragment = this.fragment;
        // The launch is not awaited; this body returns Unit straight away.
        CoroutineLauncher.launch(dashboardFragment.mainScope, null, new OpenResultCoroutine(dashboardFragment, this.result, null), 3);
        return KotlinUnit.INSTANCE;
    }
}
