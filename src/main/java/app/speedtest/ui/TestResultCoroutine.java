/*
 * Applies a finished test result to the speed-test screen: stores a non-null result on the app
 * singleton, refreshes the results, clears the status and animation views, resets the speedometer,
 * fades the main activity's stop button, and swaps the status views for the start view and view
 * list. Each step reads the fragment's binding again, and a null at any read ends the body with
 * UninitializedPropertyAccessException, leaving the earlier steps applied.
 * SpeedTestCallbacks.onComplete launches it in mainScope.
 */
package app.speedtest.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import androidx.appcompat.widget.AppCompatImageView;


import app.speedtest.signals.FragmentSpeedTestBinding;
import app.speedtest.signals.MainBinding;

import runnable.SpeedometerResetRunnable;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.activity.MainActivityTQC;
import com.zalravex.solution.speed.test.rest.ResultSpeedTest;
import com.zalravex.solution.speed.test.ui.SpeedTestViewTQC;

import java.util.List;

public final class TestResultCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final ResultSpeedTest result;
    public final SpeedTestFragment fragment;

    public TestResultCoroutine(SpeedTestFragment fragment, ResultSpeedTest result, Continuation continuation) {
        super(2, continuation);
        this.result = result;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ResultSpeedTest result = this.result;
        return new TestResultCoroutine(this.fragment, result, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        TestResultCoroutine testResultCoroutine = (TestResultCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        testResultCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SpeedTestFragment speedTestFragment = this.fragment;
        ResultSpeedTest result = this.result;
        // A null result leaves SpeedTestAppTQC.instance.speedTestResult unchanged, so the
        // previously stored result remains.
        if(result != null) {
            speedTestFragment.getClass();
            SpeedTestAppTQC app = SpeedTestAppTQC.instance;
            SpeedTestAppTQC.instance.speedTestResult = result;
        }
        // refreshResults(true) runs before any binding check, so it happens even if a later null
        // binding aborts the body.
        speedTestFragment.refreshResults(true);
        FragmentSpeedTestBinding binding = speedTestFragment.binding;
        if(binding != null) {
            binding.statusLabel.setVisibility(8);
            FragmentSpeedTestBinding binding2 = speedTestFragment.binding;
            if(binding2 != null) {
                binding2.animationView.setVisibility(8);
                FragmentSpeedTestBinding binding3 = speedTestFragment.binding;
                if(binding3 != null) {
                    binding3.animationView.clearAnimation();
                    // Clearing testStarted here lets the next test's first onUploadStart launch
                    // HideGaugeContinuation again.
                    speedTestFragment.testStarted = false;
                    FragmentSpeedTestBinding binding4 = speedTestFragment.binding;
                    if(binding4 != null) {
                        SpeedTestViewTQC speedTestView = binding4.speedometer;
                        speedTestView.removeAllViews();
                        // The reset runnable is posted only when no children remain after
                        // removeAllViews; View.post runs it later on the UI thread, not inside
                        // this body.
                        if(speedTestView.getChildCount() <= 0) {
                            speedTestView.post(new SpeedometerResetRunnable(speedTestView, 7));
                        }
                        speedTestFragment.cancelAnimations();
                        com.bumptech.glide.MainActivityHolder activityHolder = speedTestFragment.activityHolder;
                        // Without an activity holder the stop-button step is skipped; with one,
                        // its activity is cast to MainActivityTQC and that activity's binding has
                        // to be set or UninitializedPropertyAccessException is thrown.
                        if(activityHolder != null) {
                            MainActivityTQC mainActivity = (MainActivityTQC) activityHolder.activity;
                            MainBinding mainBinding = mainActivity.binding;
                            if(mainBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            AppCompatImageView stopButton = (AppCompatImageView) mainBinding.ivStopTestTqc;
                            Intrinsics.checkNotNullExpressionValue(stopButton, "ivStopTestTqc");
                            MainActivityTQC.fadeView(mainActivity, stopButton, false);
                        }
                        // cancelAnimations runs before the stop-button step and cancelAnimators
                        // after it; both finish before the views below are swapped.
                        speedTestFragment.cancelAnimators();
                        FragmentSpeedTestBinding binding5 = speedTestFragment.binding;
                        if(binding5 != null) {
                            binding5.startView.setVisibility(0);
                            // statusLazy is resolved on its first getValue, so its list is built
                            // here if nothing read it earlier.
                            SpeedTestFragment.hideViews((List) speedTestFragment.statusLazy.getValue());
                            SpeedTestFragment.showViews(speedTestFragment.getViewList());
                            return Unit.INSTANCE;
                        }
                    }
                }
            }
        }
        // Every null binding read jumps here; the helper always throws, so throw null is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
