/*
 * Coroutine body that hides the speed test status label and then resets the speedometer with its
 * animation. The binding is read and null-checked before each use, so an unset binding throws
 * UninitializedPropertyAccessException and stops the remaining steps. There is no suspension
 * point, so invoke runs the body to completion.
 */
package app.speedtest.ui;

import kotlin.jvm.internal.Intrinsics;

import app.speedtest.signals.FragmentSpeedTestBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class HideGaugeContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SpeedTestFragment fragment;

    public HideGaugeContinuation(SpeedTestFragment speedTestFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = speedTestFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a new instance bound to the same fragment and to the new continuation;
        // the first argument is ignored.
        return new HideGaugeContinuation(this.fragment, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((HideGaugeContinuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        FragmentSpeedTestBinding fragmentSpeedTestBinding = this.fragment.binding;
        if (fragmentSpeedTestBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // GONE frees the label's layout space instead of leaving a blank gap.
        fragmentSpeedTestBinding.statusLabel.setVisibility(8);
        FragmentSpeedTestBinding fragmentSpeedTestBinding2 = this.fragment.binding;
        if (fragmentSpeedTestBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // If the second binding read throws, the label stays hidden but the gauge is not reset.
        fragmentSpeedTestBinding2.speedometer.resetAndAnimate();
        return Unit.INSTANCE;
    }
}
