/*
 * Switches the speed-test screen to its upload stage: the speedometer gets SpeedState.Upload, the
 * download icon and upload gauge get new visibilities, and the status icon and text are replaced
 * with fixed resources. SpeedTestCallbacks.onError launches it in the fragment's mainScope.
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

import app.animation.SpeedState;
import app.speedtest.signals.FragmentSpeedTestBinding;


import com.zalravex.solution.speed.test.ui.TextViewGradientUploadTQC;

public final class UploadStateCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final SpeedTestFragment fragment;

    public UploadStateCoroutine(SpeedTestFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UploadStateCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        UploadStateCoroutine uploadStateCoroutine = (UploadStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        uploadStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before any view is touched.
        ResultKt.throwOnFailure(obj);
        SpeedTestFragment dashboardFragment = this.fragment;
        FragmentSpeedTestBinding binding = dashboardFragment.binding;
        if(binding != null) {
            // The speedometer state is set first, so a null binding at any later read leaves the
            // gauge in upload state with the other views unchanged.
            binding.speedometer.speedometer.setState(SpeedState.Upload);
            FragmentSpeedTestBinding binding2 = dashboardFragment.binding;
            if(binding2 != null) {
                ((AppCompatImageView) binding2.speedGroup.iconDownload).setVisibility(0);
                FragmentSpeedTestBinding binding3 = dashboardFragment.binding;
                if(binding3 != null) {
                    ((TextViewGradientUploadTQC) binding3.speedGroup.uploadGauge).setVisibility(4);
                    FragmentSpeedTestBinding binding4 = dashboardFragment.binding;
                    if(binding4 != null) {
                        // The resource ids are fixed, so the icon and the status text do not
                        // depend on the test result.
                        binding4.ivStatus.setImageResource(2131231363);
                        FragmentSpeedTestBinding binding5 = dashboardFragment.binding;
                        if(binding5 != null) {
                            // Fragment.getString needs the fragment attached to a context and
                            // throws IllegalStateException otherwise, after the views above have
                            // already changed.
                            String string = dashboardFragment.getString(2131952905);
                            binding5.tvStatus.setText(string);
                            return Unit.INSTANCE;

                        }
                    }
                }
            }
        }
        // Reached when any of the five binding reads is null; the helper always throws, so throw
        // null is never executed.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;

    }
}
