/*
 * Handles the end of the splash screen's view animations, choosing a branch by the mode passed at
 * construction. Mode 0 runs after SplashAnimatorListener's Lottie fade-out and checks the
 * FIST_OPEN_APP preference. When that preference is true, it hides the Lottie view, slides the
 * firework image up 30 dp and posts a SplashStepRunnable. Otherwise, it hands a SplashInitTask to
 * the activity's consent flow. Any other mode increments the stored open counter and then either
 * finishes the splash or installs a SplashLanguageSelectListener on the app instance.
 */
package app.speedtest.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import prefs.AppSettings;
import app.speedtest.binding.SplashBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.activity.SplashActivityTQC;

public final class SplashAnimationListener implements Animation.AnimationListener {
    /**
     * Selects the branch in onAnimationEnd: 0 takes the first-open/consent path and any other
     * value takes the open-counter path. The start and repeat callbacks read it without acting on
     * it.
     */
    public final int mode;
    public final SplashActivityTQC activity;

    public SplashAnimationListener(SplashActivityTQC activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (mode) {
            case 0: {
                SharedPreferences pref = AppSettings.settings;
                // 4 is View.INVISIBLE, so the Lottie view below is hidden but keeps its layout
                // space.
                int i = 4;
                // AppSettings.settings must be set before a splash animation ends; if it is null,
                // the method throws UninitializedPropertyAccessException.
                if (pref == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                // The default is true, so when no flag is stored the animated path runs.
                if (pref.getBoolean("FIST_OPEN_APP", true)) {
                    SplashBinding binding = activity.binding;
                    if (binding != null) {
                        ((LottieAnimationView) binding.lottieAnimation).setVisibility(i);
                        // Unit 1 is COMPLEX_UNIT_DIP, so -30 dp becomes pixels for this screen; at
                        // density 3.0 it gives -90 px, which moves the image upward.
                        float val = TypedValue.applyDimension(1, -30f, activity.getResources().getDisplayMetrics());
                        binding = activity.binding;
                        if (binding != null) {
                            // Animates translationY from its current value to val over 300 ms.
                            ObjectAnimator animator = ObjectAnimator.ofFloat((ImageView) binding.fireworkImage, "translationY", new float[]{val});
                            animator.setDuration(300);
                            animator.start();
                            binding = activity.binding;
                            if (binding != null) {
                                // Posted on the root view 100 ms after the slide starts, so the
                                // next step begins while the 300 ms slide is still running.
                                SplashStepRunnable step = new SplashStepRunnable(activity, 2);
                                ((ConstraintLayout) binding.root).postDelayed(step, 100);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    // When the first-open flag is false, the consent flow runs instead and
                    // receives this task to continue with.
                    SplashInitTask init = new SplashInitTask(activity, 2);
                    int defaultValue = SplashActivityTQC.DEFAULT_VALUE;
                    activity.runConsentFlow(init);
                }
            } break;
            default:
                SharedPreferences pref2 = AppSettings.settings;
                if (pref2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                // Reads 0 when no count is stored, so the first pass writes 1.
                int openCount = pref2.getInt("SAVE_OPEN_APP", 0);
                int nextCount = openCount + 1;
                SharedPreferences.Editor edit = AppSettings.editor;
                if (edit == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editor");
                    throw null;
                }
                // commit() writes synchronously, so the new count is stored before the splash can
                // close below.
                edit.putInt("SAVE_OPEN_APP", nextCount).commit();
                // If isRunning is set, the splash closes now. Otherwise progress goes through a
                // SplashLanguageSelectListener parked on the app, which InitCompleteListener finishes.
                if (SpeedTestAppTQC.isRunning) {
                    SplashActivityTQC.finishSplash(activity);
                } else {
                    SpeedTestAppTQC.instance.speedTestHelper = new SplashLanguageSelectListener(activity);
                }
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        int test = mode;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        int test = mode;
    }
}
