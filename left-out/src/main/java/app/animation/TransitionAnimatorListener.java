/*
 * Reacts to the start, end and cancel of an animation in one of four ways picked by kind, with
 * host and target cast to that kind's types. Kind 0 finishes the speedometer's move to a new
 * state. Kind 1 tracks the running animator in the host's o collection. Kind 2 forwards start, end
 * and cancel to the target's b, c and a. Any other kind acts only on end.
 */
package app.animation;

import O0.u;

import V.i0_2;
import V.m0_2;
import V.q0_2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class TransitionAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object host;
    public final Object target;

    /**
     * Stores the same fields as the Object overload; it differs only in which constructor a View
     * host binds to.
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
            case 1:
                ((u) this.host).o.add(animation);
                break;
            // Android calls onAnimationCancel and then onAnimationEnd when an animation is
            // cancelled, so a cancelled kind 2 animation gets a() followed by c().
            case 2:
                ((i0_2) this.target).b();
                break;
            default:
                super.onAnimationStart(animation);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            case 0:
                super.onAnimationEnd(animation);
                speedometerView speedometerview = (speedometerView) this.host;
                if (speedometerview.uploadViewShowedCallback != null) {
                    speedometerview.uploadViewShowedCallback.invoke();
                }
                // Speed is reset before state becomes target, and the upload gradient set is
                // applied whatever state target holds.
                speedometerview.resetSpeed();
                speedometerview.state = (SpeedState) this.target;
                speedometerview.applyShaders(speedometerview.uploadGradient, speedometerview.uploadLinearGradient, speedometerview.needleLinearGradient);
                break;
            // The animator is removed from both the target collection and the host's o, undoing
            // the add made on start.
            case 1:
                ((y.b) this.target).remove(animation);
                ((u) this.host).o.remove(animation);
                break;
            case 2:
                ((i0_2) this.target).c();
                break;
            // On end, the default kinds set target.a.d to 1.0f and then call m0_2.e on the host,
            // which must be a View.
            default:
                ((q0_2) this.target).a.d(1.0f);
                m0_2.e((View) this.host);
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animation) {
        if (this.kind != 2) {
            super.onAnimationCancel(animation);
        } else {
            ((i0_2) this.target).a();
        }
    }
}
