package app.speedtest.callbacks;

import android.animation.Animator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.speedtest.signals.SignalCollector;

import com.airbnb.lottie.LottieAnimationView;
import com.zalravex.solution.speed.test.activity.SplashActivityTQC;

/**
 * Chains the splash: when the Lottie animator ends, a view animation starts on the same view with
 * a mode-0 SplashAnimationListener.
 */
public final class SplashAnimatorListener implements Animator.AnimatorListener {
    public final SplashActivityTQC activity;

    public SplashAnimatorListener(SplashActivityTQC activity) {
        this.activity = activity;
    }

    /**
     * Cancel, repeat and start only check their argument. Only the end callback advances the
     * splash.
     */
    @Override
    public final void onAnimationCancel(Animator animation) {
        F6.i_2.f(animation, "animation");
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        F6.i_2.f(animation, "animation");
        int defaultValue = SplashActivityTQC.DEFAULT_VALUE;
        SplashActivityTQC splash = activity;
        splash.getClass();
        // loadAnimation throws Resources.NotFoundException if this id is not an animation
        // resource.
        Animation animationLoad = AnimationUtils.loadAnimation(splash, 2130771999);
        SignalCollector binding = splash.binding;
        if (binding != null) {
            ((LottieAnimationView) binding.firstInt).startAnimation(animationLoad);
            // Attaching the listener right after startAnimation is in time, because the animation
            // only runs on later frames.
            animationLoad.setAnimationListener(new SplashAnimationListener(splash, 0));
        } else {
            F6.i_2.m("binding");
            throw null;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        F6.i_2.f(animation, "animation");
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        F6.i_2.f(animation, "animation");
    }
}
