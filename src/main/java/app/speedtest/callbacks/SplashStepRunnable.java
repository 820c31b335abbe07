/*
 * Runs one splash-screen step, chosen by type, against the activity it holds. Type 0 decides where
 * the app goes next: notification actions go to MainActivityTQC with their extras, otherwise a
 * saved flag picks SliderActivityTQC or MainActivityTQC, and the splash finishes on every path.
 * Type 1 fades in the loading animation and attaches SplashAnimationListener type 1. Type 2 fades
 * in the language button, consent area and start button, builds the privacy text with its link and
 * wires both buttons to SplashClickListener. Any other type calls show on the activity's
 * adController with AdConstants.idOpen.
 */
package app.speedtest.callbacks;

import analytics.Analytics;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.zalravex.solution.speed.test.R;
import com.zalravex.solution.speed.test.activity.MainActivityTQC;
import com.zalravex.solution.speed.test.activity.SliderActivityTQC;
import com.zalravex.solution.speed.test.activity.SplashActivityTQC;

import io.weldero.mobile.ads.interfaces.WeldeRoAdController;

import callbacks.NativeAdLoadCallback;
import prefs.AppSettings;
import app.speedtest.binding.SplashBinding;
import app.speedtest.dialog.PrivacyLinkSpan;
import app.work.AdConstants;

public final class SplashStepRunnable implements Runnable {

    public final int type;
    public final SplashActivityTQC activity;

    public SplashStepRunnable(SplashActivityTQC splashActivityTQC, int i) {
        this.type = i;
        this.activity = splashActivityTQC;
    }

    @Override
    public final void run() {
        SplashActivityTQC splashActivityTQC = this.activity;
        switch (type) {
            case 0: {
                int i = SplashActivityTQC.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(splashActivityTQC, "this$0");
                // A null action skips the switch, because a Java switch on a null String throws
                // NullPointerException.
                String action = splashActivityTQC.getIntent().getAction();
                // Actions coming from notifications open the main screen directly
                if (action != null) {
                    switch (action) {
                        // Any of these four actions ends here: the event is logged, the action and
                        // any extras are copied to the new intent, and the splash finishes without
                        // reaching the settings code below.
                        case "ACTION_VIEW_DETAIL":
                        case "ACTION_OPEN_RESULT":
                        case "ACTION_OPEN_HISTORY":
                        case "ACTION_TEST_AGAIN":
                            Analytics.logEvent("open_result");
                            Intent intent = new Intent(splashActivityTQC, MainActivityTQC.class);
                            intent.setAction(splashActivityTQC.getIntent().getAction());
                            Bundle extras = splashActivityTQC.getIntent().getExtras();
                            if (extras != null) {
                                intent.putExtras(extras);
                            }
                            splashActivityTQC.startActivity(intent);
                            splashActivityTQC.finish();
                            return;
                        default:
                            break;
                    }
                }
                // ACTION_OPEN_FROM_NOTIFY is not in the switch, so it only logs an event and then
                // follows the normal routing below.
                if (Intrinsics.areEqual("ACTION_OPEN_FROM_NOTIFY", splashActivityTQC.getIntent().getAction())) {
                    Analytics.logEvent("open_from_notify");
                }
                SharedPreferences.Editor editor = AppSettings.editor;
                if (editor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editor");
                    throw null;
                }
                // commit writes synchronously and returns whether it succeeded; that result is
                // ignored here.
                editor.putBoolean("FIST_OPEN_APP", false).commit();
                SharedPreferences settings = AppSettings.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                // This reads "tag_fist_open_app", a different key from the "FIST_OPEN_APP" written
                // above, so that write does not affect this check; when the key is absent, the
                // default true sends the user to SliderActivityTQC.
                if (settings.getBoolean("tag_fist_open_app", true)) {
                    splashActivityTQC.startActivity(new Intent(splashActivityTQC, SliderActivityTQC.class));
                    splashActivityTQC.finish();
                } else {
                    splashActivityTQC.startActivity(new Intent(splashActivityTQC, MainActivityTQC.class));
                    splashActivityTQC.finish();
                }
                return;
            }
            case 1: {
                int i = SplashActivityTQC.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(splashActivityTQC, "this$0");
                // Same animation resource as case 2.
                Animation animation = AnimationUtils.loadAnimation(splashActivityTQC, R.anim.fade_in);
                SplashBinding binding = splashActivityTQC.binding;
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
                ((LottieAnimationView) binding.loadingAnimation).startAnimation(animation);
                // The listener is attached after startAnimation; view animations only advance on
                // later frames, so its callbacks still arrive.
                animation.setAnimationListener(new SplashAnimationListener(splashActivityTQC, 1));
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(splashActivityTQC, "this$0");
                SplashBinding binding = splashActivityTQC.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LinearLayout) binding.languageButton).setVisibility(0);
                // One Animation instance is started on all three views.
                Animation animation = AnimationUtils.loadAnimation(splashActivityTQC, R.anim.fade_in);
                binding = splashActivityTQC.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LinearLayout) binding.languageButton).startAnimation(animation);
                binding = splashActivityTQC.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ConstraintLayout) binding.consentLayout).setVisibility(0);
                binding = splashActivityTQC.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ConstraintLayout) binding.consentLayout).startAnimation(animation);
                binding = splashActivityTQC.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) binding.startButton).setVisibility(0);
                binding = splashActivityTQC.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) binding.startButton).startAnimation(animation);
                // SplashClickListener type 0 sets this back to false when the start button is
                // tapped.
                splashActivityTQC.adInFlight = true;
                SplashBinding textBinding = splashActivityTQC.binding;
                if (textBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String string = splashActivityTQC.getString(2131952620);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String linkText = splashActivityTQC.getString(2131952482);
                Intrinsics.checkNotNullExpressionValue(linkText, "getString(...)");
                String text = string + " " + linkText + "   ";
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                // Example: with "Read our" and "Privacy Policy", text is "Read our Privacy Policy
                // ", indexOf gives 9 and the span covers 9 to 23. indexOf finds the first match,
                // so if linkText also occurs inside the first string, the span lands there.
                int start = text.indexOf(linkText);
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; PrivacyLinkSpan receives the activity
                // and type 2.
                builder.setSpan(new PrivacyLinkSpan(splashActivityTQC, 2), start, linkText.length() + start, 33);
                ((TextView) textBinding.privacyText).setText(builder);
                // LinkMovementMethod lets taps in this TextView reach ClickableSpan objects in its
                // text.
                binding = splashActivityTQC.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) binding.privacyText).setMovementMethod(LinkMovementMethod.getInstance());
                binding = splashActivityTQC.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Type 0 is the start button's handler; the language button below gets 1, which
                // SplashClickListener handles in its default branch.
                SplashClickListener startListener = new SplashClickListener(splashActivityTQC, 0);
                ((TextView) binding.startButton).setOnClickListener(startListener);
                binding = splashActivityTQC.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SplashClickListener languageListener = new SplashClickListener(splashActivityTQC, 1);
                ((LinearLayout) binding.languageButton).setOnClickListener(languageListener);
                return;
            }
            default: {
                // adController is a Lazy, so the controller is created on first use and reused
                // after that; NativeAdLoadCallback type 1 is passed to show as its callback.
                Intrinsics.checkNotNullParameter(splashActivityTQC, "this$0");
                int i = SplashActivityTQC.DEFAULT_VALUE;
                ((WeldeRoAdController) splashActivityTQC.adController.getValue()).show(splashActivityTQC, AdConstants.idOpen, null, new NativeAdLoadCallback(splashActivityTQC, 1));
                return;
            }
        }
    }
}
