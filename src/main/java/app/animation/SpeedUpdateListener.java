package app.animation;

import android.animation.ValueAnimator;

/**
 * Update listener of the speedometer's animators. Kind 1 turns the needle back to zero while the
 * dial switches to upload (1 to 0); kind 2 is the slow glow of the arc while a test runs (0 to
 * 0.1 and back).
 */
public final class SpeedUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpeedometerView view;
    public final int kind;

    public SpeedUpdateListener(SpeedometerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        SpeedometerView view = this.view;
        float value = ((Float) animator.getAnimatedValue()).floatValue();
        if (this.kind == 1) {
            // From the needle's rotation (needleAngle - 8) at 1 to the reset rotation at 0.
            view.getBinding().needleImage.setRotation((view.needleAngle - 8.0F + 32.72F) * value - 32.72F);
        } else {
            view.uploadPaint.setAlpha((int) (255 * (0.9F + value)));
            view.downloadPaint.setAlpha((int) (255 * (0.9F + value)));
        }
        view.invalidate();
    }
}
