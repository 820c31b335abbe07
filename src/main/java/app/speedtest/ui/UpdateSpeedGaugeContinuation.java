/*
 * Coroutine body that pushes one speed test reading onto the speedometer. It first stores a
 * non-null result in SpeedTestAppTQC.instance.speedTestResult. For a Download direction it hides
 * the group image and sets the gauge to the download speed converted to the selected unit. For an
 * Upload direction it hides the download icon and does the same with the upload speed. Both
 * branches read the speed through SpeedTestFragment.getSpeedTestResult rather than from $result,
 * and the body never suspends.
 */
package app.speedtest.ui;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.widget.AppCompatImageView;

import app.speedtest.signals.FragmentSpeedTestBinding;
import app.speedtest.TestDirection;

import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UpdateSpeedGaugeContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * May be null, in which case the stored app-wide result is left unchanged.
     */
    public final ResultSpeedTest $result;
    /**
     * Compared by identity with the Download and Upload constants; a value equal to neither
     * changes no view.
     */
    public final TestDirection $direction;
    public final SpeedTestFragment fragment;

    public UpdateSpeedGaugeContinuation(ResultSpeedTest resultSpeedTest, TestDirection testDirection, SpeedTestFragment speedTestFragment, Continuation continuation) {
        super(2, continuation);
        this.$result = resultSpeedTest;
        this.$direction = testDirection;
        this.fragment = speedTestFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy carries the same result, direction and fragment, so each launch sees the values
        // captured at construction.
        return new UpdateSpeedGaugeContinuation(this.$result, this.$direction, this.fragment, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((UpdateSpeedGaugeContinuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ResultSpeedTest resultSpeedTest = this.$result;
        if (resultSpeedTest != null) {
            // This store happens before any binding check, so it stays in place even if a later
            // binding read throws.
            SpeedTestAppTQC.instance.speedTestResult = resultSpeedTest;
        }
        TestDirection testDirection = TestDirection.Download;
        TestDirection testDirection2 = this.$direction;
        if (testDirection2 == testDirection) {
            FragmentSpeedTestBinding fragmentSpeedTestBinding = this.fragment.binding;
            if (fragmentSpeedTestBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The group image is set INVISIBLE only when it is currently VISIBLE; if it is already
            // INVISIBLE or GONE it is left as it is.
            if (((AppCompatImageView) fragmentSpeedTestBinding.speedGroup.groupView).getVisibility() == 0) {
                FragmentSpeedTestBinding fragmentSpeedTestBinding2 = this.fragment.binding;
                if (fragmentSpeedTestBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((AppCompatImageView) fragmentSpeedTestBinding2.speedGroup.groupView).setVisibility(4);
            }
            // The binding is fetched before the unit is checked, so an unset binding throws before
            // an invalid unit would.
            FragmentSpeedTestBinding fragmentSpeedTestBinding3 = this.fragment.binding;
            if (fragmentSpeedTestBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            float download = (float) SpeedTestFragment.getSpeedTestResult().getDownload();
            int speedUnit = SpeedTestFragment.getSpeedUnit();
            float divisor;
            // The raw value is divided according to the unit: 0 (Mbps) by 1,000,000, 1 (KB/s) by
            // 8,000, and 2 (MB/s) by 8,000,000. For example, 50,000,000 becomes 50 Mbps, 6,250
            // KB/s or 6.25 MB/s. Any other unit code throws IllegalArgumentException.
            if (speedUnit != 0) {
                if (speedUnit != 1) {
                    if (speedUnit != 2) {
                        throw new IllegalArgumentException("Invalid unit. Use 0 for Mbps, 1 for KB/s, 2 for MB/s.");
                    }
                    divisor = 8000000;
                } else {
                    divisor = 8000;
                }
            } else {
                divisor = 1000000;
            }
            download /= divisor;
            // The gauge receives the already divided value; with unit 1, a stored 12,000,000
            // arrives as 1,500.
            fragmentSpeedTestBinding3.speedometer.setSpeed(download);
        }
        // This is checked separately rather than with else, but the two constants are distinct, so
        // at most one branch runs per call.
        if (testDirection2 == TestDirection.Upload) {
            FragmentSpeedTestBinding fragmentSpeedTestBinding4 = this.fragment.binding;
            if (fragmentSpeedTestBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The upload branch hides iconDownload rather than groupView, and again only when it
            // is currently VISIBLE.
            if (((AppCompatImageView) fragmentSpeedTestBinding4.speedGroup.iconDownload).getVisibility() == 0) {
                FragmentSpeedTestBinding fragmentSpeedTestBinding5 = this.fragment.binding;
                if (fragmentSpeedTestBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((AppCompatImageView) fragmentSpeedTestBinding5.speedGroup.iconDownload).setVisibility(4);
            }
            FragmentSpeedTestBinding fragmentSpeedTestBinding6 = this.fragment.binding;
            if (fragmentSpeedTestBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            float upload = (float) SpeedTestFragment.getSpeedTestResult().getUpload();
            int speedUnit2 = SpeedTestFragment.getSpeedUnit();
            float divisor2;
            // Uses the same unit mapping as the download branch: with unit 2, an upload of
            // 40,000,000 shows as 5, and an unknown unit throws before setSpeed is called.
            if (speedUnit2 != 0) {
                if (speedUnit2 != 1) {
                    if (speedUnit2 != 2) {
                        throw new IllegalArgumentException("Invalid unit. Use 0 for Mbps, 1 for KB/s, 2 for MB/s.");
                    }
                    divisor2 = 8000000;
                } else {
                    divisor2 = 8000;
                }
            } else {
                divisor2 = 1000000;
            }
            upload /= divisor2;
            fragmentSpeedTestBinding6.speedometer.setSpeed(upload);
        }
        return Unit.INSTANCE;
    }
}
