/*
 * Coroutine body that returns the speed test readout to its zero state. It writes a formatted zero
 * speed in the current unit into the download and upload gauges and makes both visible. It puts
 * the unit label into the status and title labels and sets three stat labels to zeroed ping,
 * jitter and drop texts. Every step re-reads fragment.binding and throws
 * UninitializedPropertyAccessException if it is null, so a missing binding stops the reset
 * partway, with the earlier labels already changed. The body never suspends.
 */
package app.speedtest.ui;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.widget.AppCompatTextView;

import format.SpeedFormatter;
import app.speedtest.signals.FragmentSpeedTestBinding;

import com.zalravex.solution.speed.test.ui.TextViewGradientDownloadTQC;
import com.zalravex.solution.speed.test.ui.TextViewGradientUploadTQC;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetSpeedTextContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SpeedTestFragment fragment;

    public ResetSpeedTextContinuation(SpeedTestFragment speedTestFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = speedTestFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance for each launch, bound to the same fragment; the first argument
        // is ignored.
        return new ResetSpeedTextContinuation(this.fragment, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((ResetSpeedTextContinuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in on resume is rethrown before any label is touched.
        ResultKt.throwOnFailure(obj);
        // The download gauge text comes from SpeedFormatter.formatSpeed(0.0f, unit), so the zero
        // follows whatever SpeedTestFragment.getSpeedUnit returns at this moment; the upload gauge
        // uses the same call.
        FragmentSpeedTestBinding fragmentSpeedTestBinding = this.fragment.binding;
        if (fragmentSpeedTestBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextViewGradientDownloadTQC) fragmentSpeedTestBinding.speedGroup.downloadGauge).setText(SpeedFormatter.formatSpeed(0.0f, SpeedTestFragment.getSpeedUnit()));
        FragmentSpeedTestBinding fragmentSpeedTestBinding2 = this.fragment.binding;
        if (fragmentSpeedTestBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextViewGradientUploadTQC) fragmentSpeedTestBinding2.speedGroup.uploadGauge).setText(SpeedFormatter.formatSpeed(0.0f, SpeedTestFragment.getSpeedUnit()));
        // The text is set before the visibility, so a gauge shown here already holds the zero
        // value.
        FragmentSpeedTestBinding fragmentSpeedTestBinding3 = this.fragment.binding;
        if (fragmentSpeedTestBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextViewGradientDownloadTQC) fragmentSpeedTestBinding3.speedGroup.downloadGauge).setVisibility(0);
        FragmentSpeedTestBinding fragmentSpeedTestBinding4 = this.fragment.binding;
        if (fragmentSpeedTestBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextViewGradientUploadTQC) fragmentSpeedTestBinding4.speedGroup.uploadGauge).setVisibility(0);
        // The status and title labels both get the string from SpeedTestFragment.getUnitLabel(),
        // which is fetched once for each label.
        FragmentSpeedTestBinding fragmentSpeedTestBinding5 = this.fragment.binding;
        if (fragmentSpeedTestBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((AppCompatTextView) fragmentSpeedTestBinding5.speedGroup.statusLabel).setText(SpeedTestFragment.getUnitLabel());
        FragmentSpeedTestBinding fragmentSpeedTestBinding6 = this.fragment.binding;
        if (fragmentSpeedTestBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fragmentSpeedTestBinding6.speedGroup.titleLabel.setText(SpeedTestFragment.getUnitLabel());
        // The last three labels get fixed literal texts rather than formatted values, so they do
        // not follow the selected unit.
        FragmentSpeedTestBinding fragmentSpeedTestBinding7 = this.fragment.binding;
        if (fragmentSpeedTestBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((AppCompatTextView) fragmentSpeedTestBinding7.speedGroup.jitterLabel).setText("Ping 0.0ms");
        FragmentSpeedTestBinding fragmentSpeedTestBinding8 = this.fragment.binding;
        if (fragmentSpeedTestBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((AppCompatTextView) fragmentSpeedTestBinding8.speedGroup.pingLabel).setText("Jitter 0.0ms");
        FragmentSpeedTestBinding fragmentSpeedTestBinding9 = this.fragment.binding;
        if (fragmentSpeedTestBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((AppCompatTextView) fragmentSpeedTestBinding9.speedGroup.unitLabel).setText("Drop 0.00%");
        return Unit.INSTANCE;
    }
}
