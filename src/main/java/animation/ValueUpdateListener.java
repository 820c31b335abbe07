package animation;

import android.animation.ValueAnimator;

import com.zalravex.solution.speed.test.ui.StatusSignalTQC;

/**
 * Update listener that hands the animated value to its view; kind 1 is StatusSignalTQC's bar.
 */
public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object view;
    public final int kind;

    public ValueUpdateListener(Object view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        StatusSignalTQC.applyAnimatedValue((StatusSignalTQC) this.view, animator);
    }
}
