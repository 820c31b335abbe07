/*
 * Relays each ValueAnimator frame to a target chosen by kind. Kind 0 drives the speedometer: it
 * mirrors the animated speed into the fragment's download or upload text with two decimals, then
 * stores it in the view's speed field. Kind 1 writes the animated float into a bottom sheet's
 * drawable state, kind 2 only calls invalidateSelf, kind 3 scrolls a TabLayout horizontally, and
 * any other kind hands the value to a TextInputLayout member. Each branch casts target to its own
 * type, so target must match the kind it was built with.
 */
package app.animation;

import app.callbacks.MaxReviewCallback;
import app.speedtest.signals.FragmentSpeedTestBinding;
import app.speedtest.ui.SpeedTestFragment;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.zalravex.solution.speed.test.ui.TextViewGradientDownloadTQC;
import com.zalravex.solution.speed.test.ui.TextViewGradientUploadTQC;

import java.util.Arrays;
import java.util.Locale;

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
                speedometerView speedometerview = (speedometerView) this.target;
                // Text is updated only when a speed listener is set; the speed field is written
                // either way.
                ServerLoadCoroutine listener = speedometerview.speedListener;
                if (listener != null) {
                    SpeedState state = speedometerview.state;
                    Float animatedValue = (Float) valueAnimator.getAnimatedValue();
                    float floatValue = animatedValue;
                    // The listener must be a MaxReviewCallback whose owner is a SpeedTestFragment;
                    // anything else throws ClassCastException here.
                    MaxReviewCallback maxReviewCallback = (MaxReviewCallback) listener;
                    SpeedTestFragment speedTestFragment = (SpeedTestFragment) maxReviewCallback.owner;
                    if (state == SpeedState.Download) {
                        FragmentSpeedTestBinding fragmentSpeedTestBinding = speedTestFragment.binding;
                        // A null binding calls F6.i_2.m with the property name, followed by throw
                        // null, which raises NullPointerException if m returns.
                        if (fragmentSpeedTestBinding == null) {
                            F6.i_2.m("binding");
                            throw null;
                        }
                        // 4 is View.INVISIBLE: the first download frame makes the value visible
                        // (0) before any text is set.
                        if (((TextViewGradientDownloadTQC) fragmentSpeedTestBinding.resultPanel.downloadValue).getVisibility() == 4) {
                            FragmentSpeedTestBinding fragmentSpeedTestBinding2 = speedTestFragment.binding;
                            if (fragmentSpeedTestBinding2 == null) {
                                F6.i_2.m("binding");
                                throw null;
                            }
                            ((TextViewGradientDownloadTQC) fragmentSpeedTestBinding2.resultPanel.downloadValue).setVisibility(0);
                        }
                        // Values under 0.001 leave the download text as it is and only update
                        // speed, so a frame at 0.0005 keeps whatever text is already shown.
                        if (floatValue < 0.001d) {
                            speedometerview.speed = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                            return;
                        }
                        // Locale.US fixes the decimal point whatever the device locale, e.g.
                        // 3.14159 is shown as "3.14".
                        FragmentSpeedTestBinding fragmentSpeedTestBinding3 = speedTestFragment.binding;
                        if (fragmentSpeedTestBinding3 == null) {
                            F6.i_2.m("binding");
                            throw null;
                        }
                        ((TextViewGradientDownloadTQC) fragmentSpeedTestBinding3.resultPanel.downloadValue).setText(String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{animatedValue}, 1)));
                    }
                    // Upload has no low-value cutoff, so 0 shows as "0.00". State holds a single
                    // value, so at most one of the two text blocks runs per frame.
                    if (state == SpeedState.Upload) {
                        FragmentSpeedTestBinding fragmentSpeedTestBinding4 = speedTestFragment.binding;
                        if (fragmentSpeedTestBinding4 == null) {
                            F6.i_2.m("binding");
                            throw null;
                        }
                        if (((TextViewGradientUploadTQC) fragmentSpeedTestBinding4.resultPanel.uploadValue).getVisibility() == 4) {
                            FragmentSpeedTestBinding fragmentSpeedTestBinding5 = speedTestFragment.binding;
                            if (fragmentSpeedTestBinding5 == null) {
                                F6.i_2.m("binding");
                                throw null;
                            }
                            ((TextViewGradientUploadTQC) fragmentSpeedTestBinding5.resultPanel.uploadValue).setVisibility(0);
                        }
                        FragmentSpeedTestBinding fragmentSpeedTestBinding6 = speedTestFragment.binding;
                        if (fragmentSpeedTestBinding6 == null) {
                            F6.i_2.m("binding");
                            throw null;
                        }
                        ((TextViewGradientUploadTQC) fragmentSpeedTestBinding6.resultPanel.uploadValue).setText(String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{animatedValue}, 1)));
                    }
                }
                // Reached for every state, including when state is neither Download nor Upload.
                speedometerview.speed = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                return;
            case 1:
                // Kind 1: the write, the f flag and invalidateSelf happen only when the value
                // changed, so repeated equal frames cause no redraw. A null drawable skips the
                // frame.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.target;
                i4.g_2 shapeDrawable = bottomSheetBehavior.i;
                if (shapeDrawable != null) {
                    i4.f_2 drawableState = shapeDrawable.b_3;
                    if (drawableState.j != floatValue) {
                        drawableState.j = floatValue;
                        shapeDrawable.f = true;
                        shapeDrawable.invalidateSelf();
                    }
                }
                return;
            // Kind 2 ignores the animated value and only calls invalidateSelf on the target.
            case 2:
                ((com.facebook.shimmer.d_2) this.target).invalidateSelf();
                return;
            // Kind 3 needs an animator producing Integer values, such as one from ofInt; a Float
            // value would throw ClassCastException. The vertical scroll stays 0.
            case 3:
                ((TabLayout) this.target).scrollTo(((Integer) valueAnimator.getAnimatedValue()).intValue(), 0);
                return;
            // Every remaining kind passes the Float on to U0.k of the TextInputLayout.
            default:
                ((TextInputLayout) this.target).U0.k((Float) valueAnimator.getAnimatedValue());
                return;
        }
    }
}
