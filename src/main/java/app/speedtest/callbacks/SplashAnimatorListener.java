/*
 * Listens to an Animator and, when it ends, fades out the splash's Lottie view with
 * R.anim.fade_out. It then chains the next stage by attaching a mode-0 SplashAnimationListener to
 * that fade. Cancel, repeat and start only null-check their argument.
 */
package app.speedtest.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.speedtest.binding.SplashBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zalravex.solution.speed.test.R;
import com.zalravex.solution.speed.test.activity.SplashActivityTQC;

public final class SplashAnimatorListener implements Animator.AnimatorListener {
    public final SplashActivityTQC activity;

    public SplashAnimatorListener(SplashActivityTQC activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // A null animation throws here, as it does in every callback of this class.
        Intrinsics.checkNotNullParameter(animation, "animation");
        int defaultValue = SplashActivityTQC.DEFAULT_VALUE;
        SplashActivityTQC splash = activity;
        splash.getClass();
        // A new fade is loaded from the activity each time the animator ends, so each end starts
        // its own fade.
        Animation animationLoad = AnimationUtils.loadAnimation(splash, R.anim.fade_out);
        SplashBinding binding = splash.binding;
        if (binding != null) {
            ((LottieAnimationView) binding.lottieAnimation).startAnimation(animationLoad);
            // Mode 0 selects SplashAnimationListener's first-open/consent branch once this fade
            // completes.
            animationLoad.setAnimationListener(new SplashAnimationListener(splash, 0));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
