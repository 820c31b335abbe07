/*
 * Coroutine body that returns the speed test screen to its start state. It first shows an
 * InfoDialog built with argument 2, whose listener is a LocationPermissionCallback on the
 * fragment. It fades out the main activity's stop-test icon when an activity holder is set, hides
 * the status label and animation, and rebuilds the speedometer. It then shows the start view,
 * hides the status views and cancels running animations and animators. The dialog is shown before
 * the views are reset, but all steps run in the same pass because the body never suspends.
 */
package app.speedtest.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import runnable.SpeedometerResetRunnable;
import app.speedtest.dialog.InfoDialog;
import app.speedtest.signals.FragmentSpeedTestBinding;
import app.speedtest.signals.MainBinding;

import com.zalravex.solution.speed.test.activity.MainActivityTQC;
import com.zalravex.solution.speed.test.ui.SpeedTestViewTQC;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetTestUiContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SpeedTestFragment fragment;

    public ResetTestUiContinuation(SpeedTestFragment speedTestFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = speedTestFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetTestUiContinuation(this.fragment, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((ResetTestUiContinuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SpeedTestFragment speedTestFragment = this.fragment;
        // requireContext throws IllegalStateException when the fragment is not attached, so
        // nothing is reset in that case.
        Context requireContext = speedTestFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        InfoDialog infoDialog = new InfoDialog(requireContext, 2);
        // The listener is set before show, so the dialog has its callback from the moment it
        // appears.
        infoDialog.listener = new LocationPermissionCallback(speedTestFragment);
        infoDialog.show();
        com.bumptech.glide.MainActivityHolder holder = this.fragment.activityHolder;
        // With no activity holder the stop icon is left as it is, and the rest of the reset still
        // runs.
        if (holder != null) {
            // The holder's activity must be a MainActivityTQC, or the cast throws
            // ClassCastException.
            MainActivityTQC activity = (MainActivityTQC) holder.activity;
            MainBinding mainBinding = activity.binding;
            if (mainBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AppCompatImageView ivStopTestTqc = (AppCompatImageView) mainBinding.ivStopTestTqc;
            Intrinsics.checkNotNullExpressionValue(ivStopTestTqc, "ivStopTestTqc");
            MainActivityTQC.fadeView(activity, ivStopTestTqc, false);
        }
        FragmentSpeedTestBinding fragmentSpeedTestBinding = this.fragment.binding;
        if (fragmentSpeedTestBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fragmentSpeedTestBinding.statusLabel.setVisibility(8);
        FragmentSpeedTestBinding fragmentSpeedTestBinding2 = this.fragment.binding;
        if (fragmentSpeedTestBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fragmentSpeedTestBinding2.animationView.setVisibility(8);
        FragmentSpeedTestBinding fragmentSpeedTestBinding3 = this.fragment.binding;
        if (fragmentSpeedTestBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Clearing after hiding stops any view animation that is still running on the hidden view.
        fragmentSpeedTestBinding3.animationView.clearAnimation();
        FragmentSpeedTestBinding fragmentSpeedTestBinding4 = this.fragment.binding;
        if (fragmentSpeedTestBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SpeedTestViewTQC speedTestViewTQC = fragmentSpeedTestBinding4.speedometer;
        // After removeAllViews a ViewGroup has no children, so the reset runnable is posted to run
        // on a later pass of the UI thread's queue rather than inline.
        speedTestViewTQC.removeAllViews();
        if (speedTestViewTQC.getChildCount() <= 0) {
            speedTestViewTQC.post(new SpeedometerResetRunnable(speedTestViewTQC, 7));
        }
        FragmentSpeedTestBinding fragmentSpeedTestBinding5 = this.fragment.binding;
        if (fragmentSpeedTestBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fragmentSpeedTestBinding5.startView.setVisibility(0);
        // Hides the same status list that ClearResultsContinuation shows.
        SpeedTestFragment.hideViews((List) this.fragment.statusLazy.getValue());
        // Animations and animators are cancelled last, once every view is back in its start state.
        this.fragment.cancelAnimations();
        this.fragment.cancelAnimators();
        return Unit.INSTANCE;
    }
}
