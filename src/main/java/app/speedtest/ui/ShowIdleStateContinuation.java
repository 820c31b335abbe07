/*
 * Coroutine body that puts the speed test screen into an idle display. It fires the callback of
 * the speedometer's upload view if one is set, shows the group image, hides the download gauge
 * text, and sets the status text and icon from resources. Every binding access is null-checked and
 * throws UninitializedPropertyAccessException when binding is unset, which stops the remaining
 * steps. The body runs to its end in one call because it never suspends.
 */
package app.speedtest.ui;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.widget.AppCompatImageView;

import app.animation.GaugeState;
import app.speedtest.signals.FragmentSpeedTestBinding;

import com.zalravex.solution.speed.test.ui.TextViewGradientDownloadTQC;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowIdleStateContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SpeedTestFragment fragment;

    public ShowIdleStateContinuation(SpeedTestFragment speedTestFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = speedTestFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowIdleStateContinuation(this.fragment, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((ShowIdleStateContinuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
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
        GaugeState gaugeState = fragmentSpeedTestBinding.speedometer.uploadView;
        // The upload view or its callback may be null; in either case the call is skipped without
        // error.
        Function0 unitCallback = gaugeState != null ? gaugeState.callback : null;
        if (unitCallback != null) {
            // The result is cast to Unit, so a callback that returns anything else throws
            // ClassCastException.
            Unit unit = (Unit) unitCallback.invoke();
        }
        FragmentSpeedTestBinding fragmentSpeedTestBinding2 = this.fragment.binding;
        if (fragmentSpeedTestBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((AppCompatImageView) fragmentSpeedTestBinding2.speedGroup.groupView).setVisibility(0);
        // INVISIBLE, unlike GONE, keeps the download gauge's layout space, so the surrounding
        // views don't shift.
        FragmentSpeedTestBinding fragmentSpeedTestBinding3 = this.fragment.binding;
        if (fragmentSpeedTestBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextViewGradientDownloadTQC) fragmentSpeedTestBinding3.speedGroup.downloadGauge).setVisibility(4);
        FragmentSpeedTestBinding fragmentSpeedTestBinding4 = this.fragment.binding;
        if (fragmentSpeedTestBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Fragment.getString resolves the resource through the fragment's context, so the fragment
        // must be attached at this point.
        fragmentSpeedTestBinding4.tvStatus.setText(this.fragment.getString(2131952016));
        FragmentSpeedTestBinding fragmentSpeedTestBinding5 = this.fragment.binding;
        // This last check is written the other way round but has the same effect: set the icon and
        // return Unit, or throw if binding is null.
        if (fragmentSpeedTestBinding5 != null) {
            fragmentSpeedTestBinding5.ivStatus.setImageResource(2131231242);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
