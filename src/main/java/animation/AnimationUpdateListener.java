/*
 * Applies each ValueAnimator frame to the gauge's start view, SpeedTestViewTQC.uploadView, and the
 * kind chosen at construction picks scaling or label rotation.
 */
package animation;

import android.animation.ValueAnimator;

import app.animation.GaugeState;

import com.zalravex.solution.speed.test.ui.SpeedTestViewTQC;

/**
 * Update listener of SpeedTestViewTQC.resetAndAnimate (1 to 0): kind 0 settles the start button
 * from a slight zoom, kind 1 flips its label in.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpeedTestViewTQC view;
    public final int kind;

    public AnimationUpdateListener(SpeedTestViewTQC view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        GaugeState start = view.uploadView;
        // Frames that arrive while the start view is null are ignored.
        if (start == null) {
            return;
        }
        if (kind == 0) {
            // Scale is 1 + 0.2 * value, so 1.2 at value 1 and back to 1.0 at value 0.
            start.setScaleX(1.0f + 0.2f * value);
            start.setScaleY(1.0f + 0.2f * value);
        } else if (start.contentView != null) {
            // Rotation around X goes from 90 degrees, edge-on, down to 0 as the value falls.
            start.contentView.setRotationX(90.0f * value);
        }
    }
}
