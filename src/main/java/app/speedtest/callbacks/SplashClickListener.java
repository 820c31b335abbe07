/*
 * One click handler class serves two splash buttons, chosen by type. Type 0 is set on the start
 * button by SplashStepRunnable. It clears the activity's adInFlight and skipResumeAd flags, hides
 * the consent area and both buttons, and shows and plays the loading animation. It then starts the
 * consent flow with SplashInitTask type 1 as the callback. Any other type, set on the language
 * button with 1, shows the language popup under its anchor unless it is already showing.
 */
package app.speedtest.callbacks;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.zalravex.solution.speed.test.activity.SplashActivityTQC;

import app.speedtest.binding.SplashBinding;

public final class SplashClickListener implements View.OnClickListener {
    public final int type;
    public final SplashActivityTQC activity;

    public SplashClickListener(SplashActivityTQC splashActivityTQC, int i) {
        this.type = i;
        this.activity = splashActivityTQC;
    }

    @Override
    public final void onClick(View view) {
        SplashActivityTQC splashActivityTQC = this.activity;
        switch (type) {
            case 0: {
                Intrinsics.checkNotNullParameter(splashActivityTQC, "this$0");
                // adInFlight was set true by SplashStepRunnable type 2 when these buttons
                // appeared; this tap resets it, and skipResumeAd too, before the consent flow
                // runs.
                splashActivityTQC.adInFlight = false;
                splashActivityTQC.skipResumeAd = false;
                // binding is re-read and checked before every use; if it was never set, the first
                // check throws UninitializedPropertyAccessException and none of the later steps
                // run.
                SplashBinding binding = splashActivityTQC.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ConstraintLayout) binding.consentLayout).clearAnimation();
                binding = splashActivityTQC.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LinearLayout) binding.languageButton).clearAnimation();
                binding = splashActivityTQC.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ConstraintLayout) binding.consentLayout).setVisibility(4);
                // 4 is View.INVISIBLE, here and for the consent layout above: the views disappear
                // but keep their layout space.
                binding = splashActivityTQC.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LinearLayout) binding.languageButton).setVisibility(4);
                // clearAnimation first stops any view Animation still attached, such as a fade-in
                // from SplashStepRunnable, before the Lottie view is made visible (0 is
                // View.VISIBLE) and played.
                binding = splashActivityTQC.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LottieAnimationView) binding.loadingAnimation).clearAnimation();
                binding = splashActivityTQC.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LottieAnimationView) binding.loadingAnimation).setVisibility(0);
                binding = splashActivityTQC.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LottieAnimationView) binding.loadingAnimation).playAnimation();
                binding = splashActivityTQC.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) binding.startButton).clearAnimation();
                binding = splashActivityTQC.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) binding.startButton).setVisibility(4);
                // The start button is disabled as well as hidden, so this branch cannot run again
                // from the same button until it is enabled again.
                binding = splashActivityTQC.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) binding.startButton).setEnabled(false);
                // The SplashInitTask type 1 callback increments failureCount and launches
                // LoadSplashDataCoroutine on mainScope; when it is invoked is up to
                // runConsentFlow.
                splashActivityTQC.runConsentFlow(new SplashInitTask(splashActivityTQC, 1));
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(splashActivityTQC, "this$0");
                int i = SplashActivityTQC.DEFAULT_VALUE;
                // This is a Kotlin Lazy: the first getValue builds the popup and later calls
                // return that same instance, so isShowing checks the popup that would be shown.
                Lazy languagePopup = splashActivityTQC.languagePopup;
                // A tap while the popup is open does nothing, so the popup is never shown twice.
                if (!((PopupWindow) languagePopup.getValue()).isShowing()) {
                    PopupWindow popupWindow = (PopupWindow) languagePopup.getValue();
                    SplashBinding binding = splashActivityTQC.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // 20 px below the anchor, right edges lined up. 8388693 is Gravity.BOTTOM | Gravity.END
                    // (80 + 8388613).
                    popupWindow.showAsDropDown((View) binding.languageAnchor, 0, 20, 8388693);
                }
                return;
            }
        }
    }
}
