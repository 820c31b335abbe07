/*
 * Shows a dialog counting down the remaining cooldown reported by the shared CooldownTracker.
 * onCreate binds the layout and fills the title once. It then starts an AppCountDownTimer of kind
 * 0 that calls refreshCountdown every second, and wires the button to a ClickHandler and
 * cancelling to a DialogCancelListener. The button, the timer's finish and a cancel each lead back
 * to the SpeedTestFragment in presenter, which the caller sets; without a presenter they do
 * nothing beyond closing. The timer is cancelled when the window is detached.
 */
package app.speedtest.dialog;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.speedtest.signals.ResultItemBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import ref.FragmentRef;
import unnamed.CooldownTracker;

import java.util.Arrays;

public final class CountdownDialog extends BaseDialog {
    /**
     * Assigned in onCreate; every reader checks it and throws if onCreate has not run yet.
     */
    public ResultItemBinding binding;
    public CountDownTimer countDownTimer;
    public FragmentRef presenter;
    /**
     * Resolved on first getValue and cached; the provider returns the application's
     * CooldownTracker, so every read here goes to the same tracker.
     */
    public final Lazy providerLazy = LazyKt.lazy(SpeedTestProvider.configProvider);

    public CountdownDialog(Context context) {
        super(context);
    }

    /**
     * Splits milliseconds into hours, minutes and seconds with integer division, dropping any
     * fraction of a second. Example: 3725000 ms is 3725 s, which gives 1 h, 2 min and 5 s, so
     * "01:02:05"; 999 ms gives "00:00:00". Hours are not capped, and %02d only sets a minimum
     * width, so 100 hours prints as "100".
     */
    public static String getRemainingTimeFormat(long j) {
        long j10 = j / 1000;
        long j11 = j10 / 3600;
        long j12 = (j10 % 3600) / 60;
        long j13 = j10 % 60;
        return String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(j11), Long.valueOf(j12), Long.valueOf(j13)}, 3));
    }

    /**
     * Reads the tracker again rather than using the timer's tick value, so the text always shows
     * what the tracker reports at that moment.
     */
    public final void refreshCountdown() {
        ResultItemBinding resultItemBinding = this.binding;
        if (resultItemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        resultItemBinding.unitView.setText(getContext().getString(2131952948, getRemainingTimeFormat(((CooldownTracker) this.providerLazy.getValue()).remainingCooldown())));
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(getContext()).inflate(2131558484, null, false);
        // i follows the id of the view being checked, so the exception at the end names the first
        // missing one. Two of the looked-up views are only checked for presence and are not kept
        // in the binding.
        int i = 2131361950;
        AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131361950);
        if (titleView != null) {
            i = 2131362337;
            if (((ImageView) ViewBindings.findChildViewById(view, 2131362337)) != null) {
                i = 2131362885;
                AppCompatTextView valueView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362885);
                if (valueView != null) {
                    i = 2131362898;
                    if (((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362898)) != null) {
                        i = 2131362908;
                        AppCompatTextView unitView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362908);
                        if (unitView != null) {
                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                            this.binding = new ResultItemBinding(rootLayout, titleView, valueView, unitView);
                            setContentView(rootLayout);
                            ResultItemBinding resultItemBinding = this.binding;
                            if (resultItemBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            resultItemBinding.titleView.setText(getContext().getString(2131952966, getRemainingTimeFormat(((CooldownTracker) this.providerLazy.getValue()).remainingCooldown())));
                            // The timer's span is the cooldown left at this moment. start returns
                            // the timer itself, so the field holds the running instance that
                            // onDetachedFromWindow cancels.
                            this.countDownTimer = new AppCountDownTimer(this, ((CooldownTracker) this.providerLazy.getValue()).remainingCooldown()).start();
                            // Called once directly so the countdown text is filled without waiting
                            // for the timer's first tick.
                            refreshCountdown();
                            ResultItemBinding resultItemBinding2 = this.binding;
                            if (resultItemBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.checkNotNullExpressionValue(resultItemBinding2.rootLayout, "getRoot(...)");
                            ResultItemBinding resultItemBinding3 = this.binding;
                            if (resultItemBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            resultItemBinding3.valueView.setOnClickListener(new ClickHandler(this, 0));
                            setOnCancelListener(new DialogCancelListener(this, 0));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the required views is missing from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // android.app.Dialog
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops ticks from updating a dialog that is no longer on screen, and stops
        // onFinish from resetting the fragment after the dialog is gone.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override // android.app.Dialog
    public final void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Width is 90% of the screen width, truncated to whole pixels: a 1080 px wide screen
            // gives 972 px.
            window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9d), -2);
        }
    }
}
