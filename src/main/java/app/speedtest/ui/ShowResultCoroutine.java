/*
 * Shows a finished test's download speed on the speed test screen as a one-step coroutine body. A
 * non-null result is first stored on the application's static instance. The ping icon and
 * animations are then reset. The download figure is read through SpeedTestFragment's static getter
 * and formatted with the current speed unit.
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

import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.rest.ResultSpeedTest;
import com.zalravex.solution.speed.test.ui.TextViewGradientDownloadTQC;

import app.speedtest.signals.FragmentSpeedTestBinding;
import format.SpeedFormatter;

public final class ShowResultCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * May be null; the stored result is then left unchanged.
     */
    public final ResultSpeedTest result;
    public final SpeedTestFragment owner;

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ShowResultCoroutine(this.owner, this.result, completion);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        Continuation create = create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        ((ShowResultCoroutine) create).invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SpeedTestFragment speedTestFragment = this.owner;
        ResultSpeedTest result = this.result;

        // Keep the finished result when there is one
        if (result != null) {
            speedTestFragment.getClass();
            SpeedTestAppTQC app = SpeedTestAppTQC.instance;
            // Stored on the application's single static instance rather than on the fragment.
            SpeedTestAppTQC.instance.speedTestResult = result;
        }

        FragmentSpeedTestBinding speedTestBinding = speedTestFragment.binding;
        if (speedTestBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        AppCompatImageView ivPing = (AppCompatImageView) speedTestBinding.speedGroup.groupView;
        // Alpha is reset to 1 and visibility set to INVISIBLE (4). The icon keeps its layout space
        // but is not drawn, and any earlier fade is undone for the next time it is shown.
        ivPing.setAlpha(1.0f);
        ivPing.setVisibility(4);
        ivPing.clearAnimation();
        // Both animations are cleared so nothing keeps running on the reset views.
        speedTestBinding.animationView.clearAnimation();

        TextViewGradientDownloadTQC downloadTextView = (TextViewGradientDownloadTQC) speedTestBinding.speedGroup.downloadGauge;
        downloadTextView.setVisibility(0);

        // The figure comes from the static getter rather than from the result field, and is
        // narrowed to float for the formatter.
        float speed = (float) SpeedTestFragment.getSpeedTestResult().getDownload();
        // The unit code is passed with the value, so the text shown follows the unit setting at
        // the moment this runs.
        int speedUnit = SpeedTestFragment.getSpeedUnit();
        String formattedSpeed = SpeedFormatter.formatSpeed(speed, speedUnit);
        downloadTextView.setText(formattedSpeed);

        return Unit.INSTANCE;
    }

    public ShowResultCoroutine(SpeedTestFragment speedTestFragment, ResultSpeedTest result, Continuation completion) {
        super(2, completion);
        this.result = result;
        this.owner = speedTestFragment;
    }
}
