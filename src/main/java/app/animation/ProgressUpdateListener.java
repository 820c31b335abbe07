/*
 * On each frame, the needle case copies the animated speed into the fragment's download or upload
 * gauge with two decimals in Locale.US, then stores it in speed and calls updateNeedle. Every kind
 * other than 0 returns without effect. The text path depends on the listener being a
 * MaxReviewCallback whose owner is a SpeedTestFragment with its binding already set.
 */
package app.animation;

import kotlin.jvm.internal.Intrinsics;

import app.callbacks.MaxReviewCallback;
import app.speedtest.signals.FragmentSpeedTestBinding;
import app.speedtest.ui.SpeedTestFragment;

import android.animation.ValueAnimator;

import com.zalravex.solution.speed.test.ui.TextViewGradientDownloadTQC;
import com.zalravex.solution.speed.test.ui.TextViewGradientUploadTQC;

import java.util.Arrays;
import java.util.Locale;

/**
 * Update listener whose kind picks the target type, and each branch casts target to that type.
 * Kind 0 is the speedometer's needle animation.
 */
public final class ProgressUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public ProgressUpdateListener(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                SpeedometerView speedometerview = (SpeedometerView) this.target;
                // Without a speed listener no text changes, but speed and the needle still update.
                SpeedListener listener = speedometerview.speedListener;
                if (listener != null) {
                    SpeedState state = speedometerview.state;
                    Float animatedValue = (Float) valueAnimator.getAnimatedValue();
                    float floatValue = animatedValue;
                    MaxReviewCallback maxReviewCallback = (MaxReviewCallback) listener;
                    SpeedTestFragment speedTestFragment = (SpeedTestFragment) maxReviewCallback.owner;
                    if (state == SpeedState.Download) {
                        FragmentSpeedTestBinding fragmentSpeedTestBinding = speedTestFragment.binding;
                        if (fragmentSpeedTestBinding == null) {
                            // This is Kotlin's lateinit check: an unassigned binding raises
                            // UninitializedPropertyAccessException naming "binding", so the throw
                            // null after it is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Visibility 4 is View.INVISIBLE; the gauge is made VISIBLE (0) on the
                        // first download frame.
                        if (((TextViewGradientDownloadTQC) fragmentSpeedTestBinding.speedGroup.downloadGauge).getVisibility() == 4) {
                            FragmentSpeedTestBinding fragmentSpeedTestBinding2 = speedTestFragment.binding;
                            if (fragmentSpeedTestBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((TextViewGradientDownloadTQC) fragmentSpeedTestBinding2.speedGroup.downloadGauge).setVisibility(0);
                        }
                        // Below 0.001 the text is left alone and the method returns right after
                        // storing speed, so updateNeedle does not run for that frame.
                        if (floatValue < 0.001d) {
                            speedometerview.speed = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                            return;
                        }
                        // Locale.US keeps a dot as the separator whatever the device locale, e.g.
                        // 12.5 shows as "12.50".
                        FragmentSpeedTestBinding fragmentSpeedTestBinding3 = speedTestFragment.binding;
                        if (fragmentSpeedTestBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextViewGradientDownloadTQC) fragmentSpeedTestBinding3.speedGroup.downloadGauge).setText(String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{animatedValue}, 1)));
                    }
                    // Upload has no low-value cutoff, so a 0 frame shows "0.00". A state other
                    // than Download or Upload changes no text.
                    if (state == SpeedState.Upload) {
                        FragmentSpeedTestBinding fragmentSpeedTestBinding4 = speedTestFragment.binding;
                        if (fragmentSpeedTestBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        if (((TextViewGradientUploadTQC) fragmentSpeedTestBinding4.speedGroup.uploadGauge).getVisibility() == 4) {
                            FragmentSpeedTestBinding fragmentSpeedTestBinding5 = speedTestFragment.binding;
                            if (fragmentSpeedTestBinding5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((TextViewGradientUploadTQC) fragmentSpeedTestBinding5.speedGroup.uploadGauge).setVisibility(0);
                        }
                        FragmentSpeedTestBinding fragmentSpeedTestBinding6 = speedTestFragment.binding;
                        if (fragmentSpeedTestBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextViewGradientUploadTQC) fragmentSpeedTestBinding6.speedGroup.uploadGauge).setText(String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{animatedValue}, 1)));
                    }
                }
                // speed is updated on every frame after the text, and the needle follows it.
                speedometerview.speed = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                SpeedometerView.updateNeedle(speedometerview);
                return;
        }
    }
}
