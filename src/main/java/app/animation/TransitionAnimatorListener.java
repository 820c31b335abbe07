/*
 * Runs the speedometer's end-of-transition step for kind 0. For every other kind it only calls the
 * empty AnimatorListenerAdapter methods.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Listener shared by several animations, where kind picks the behavior and host and target are
 * cast per kind, so a mismatched pair throws ClassCastException. Kind 0 ends the speedometer's
 * switch to upload.
 */
public final class TransitionAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object host;
    public final Object target;

    /**
     * Both constructors store the same three fields; this overload only fixes the host's static
     * type as View.
     */
    public TransitionAnimatorListener(View host, int kind, Object target) {
        this.kind = kind;
        this.host = host;
        this.target = target;
    }

    public TransitionAnimatorListener(Object host, int kind, Object target) {
        this.kind = kind;
        this.host = host;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (this.kind) {
            default:
                super.onAnimationStart(animation);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            case 0:
                super.onAnimationEnd(animation);
                SpeedometerView speedometerview = (SpeedometerView) this.host;
                // The upload callback runs before resetSpeed, so it still sees the previous speed
                // and state.
                if (speedometerview.uploadViewShowedCallback != null) {
                    speedometerview.uploadViewShowedCallback.invoke();
                }
                // resetSpeed comes before state is set to target, and the upload gradient set is
                // applied after both. Android also calls onAnimationEnd after a cancel, so a
                // cancelled animation still switches the state.
                speedometerview.resetSpeed();
                speedometerview.state = (SpeedState) this.target;
                speedometerview.applyShaders(speedometerview.uploadGradient, speedometerview.uploadLinearGradient, speedometerview.needleLinearGradient);
                break;
            default:
                super.onAnimationEnd(animation);
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
    }
}
