/*
 * Returns the speed test screen to its idle state in one coroutine step that never suspends. It
 * passes the host activity's stop button to fadeView when an activity holder is set, then hides
 * the status label and animation. Next it empties the speedometer and queues its reset, and shows
 * the start view. Finally it hides the views listed by the fragment's status lazy. invoke creates
 * a new instance for the continuation and runs it at once.
 */
package app.speedtest.ui;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import androidx.appcompat.widget.AppCompatImageView;

import com.zalravex.solution.speed.test.activity.MainActivityTQC;
import com.zalravex.solution.speed.test.ui.SpeedTestViewTQC;

import java.util.List;

import app.speedtest.signals.FragmentSpeedTestBinding;
import app.speedtest.signals.MainBinding;
import runnable.SpeedometerResetRunnable;

public final class ResetTestUiCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SpeedTestFragment owner;

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ResetTestUiCoroutine(this.owner, completion);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        Continuation create = create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        ((ResetTestUiCoroutine) create).invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The holder may be null. In that case the stop button is left alone, and only the
        // fragment's own views are reset.
        com.bumptech.glide.MainActivityHolder activityHolder = this.owner.activityHolder;
        if (activityHolder != null) {
            // The holder's activity is cast to MainActivityTQC, so it must be that type or this
            // throws ClassCastException.
            MainActivityTQC mainActivityTQC = (MainActivityTQC) activityHolder.activity;
            MainBinding mainActivityBinding = mainActivityTQC.binding;
            if (mainActivityBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AppCompatImageView ivStopTestTqc = (AppCompatImageView) mainActivityBinding.ivStopTestTqc;
            Intrinsics.checkNotNullExpressionValue(ivStopTestTqc, "ivStopTestTqc");
            MainActivityTQC.fadeView(mainActivityTQC, ivStopTestTqc, false);
        }
        // The lazy is fetched here but resolved only at the end, after the other views are reset.
        Lazy lazy = this.owner.statusLazy;
        FragmentSpeedTestBinding speedTestBinding = this.owner.binding;
        // Each view access rechecks the binding. It must stay set for the whole step, or
        // UninitializedPropertyAccessException is thrown partway through.
        if (speedTestBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        speedTestBinding.statusLabel.setVisibility(8);
        FragmentSpeedTestBinding speedTestBinding2 = this.owner.binding;
        if (speedTestBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        speedTestBinding2.animationView.setVisibility(8);
        FragmentSpeedTestBinding speedTestBinding3 = this.owner.binding;
        if (speedTestBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The animation is cleared as well as hidden, so it does not keep running on the hidden
        // view.
        speedTestBinding3.animationView.clearAnimation();
        FragmentSpeedTestBinding speedTestBinding4 = this.owner.binding;
        if (speedTestBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SpeedTestViewTQC speedTestViewTQC = speedTestBinding4.speedometer;
        speedTestViewTQC.removeAllViews();
        // The reset is posted only when the speedometer has no children left. post queues it on
        // the view's message queue, so it runs after this step returns rather than inline.
        if (speedTestViewTQC.getChildCount() <= 0) {
            speedTestViewTQC.post(new SpeedometerResetRunnable(speedTestViewTQC, 7));
        }
        FragmentSpeedTestBinding speedTestBinding5 = this.owner.binding;
        if (speedTestBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // 0 is View.VISIBLE.
        speedTestBinding5.startView.setVisibility(0);
        // hideViews is static and takes the list the lazy holds; the cast requires the lazy to
        // yield a List.
        SpeedTestFragment.hideViews((List) lazy.getValue());
        return Unit.INSTANCE;
    }

    public ResetTestUiCoroutine(SpeedTestFragment speedTestFragment, Continuation completion) {
        super(2, completion);
        this.owner = speedTestFragment;
    }
}
