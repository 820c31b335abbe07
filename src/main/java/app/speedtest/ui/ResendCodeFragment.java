/*
 * Builds the code resend screen by hand from its layout, checking that every required view exists.
 * It wires three taps to ButtonClickListener with action codes 0, 1 and 2. A countdown timer is
 * started when resendEnabled is true and no timer is held yet. The timer is kept across view
 * recreation until the fragment itself is destroyed.
 */
package app.speedtest.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.database.DependencyProvider;
import app.speedtest.dialog.AppCountDownTimer;
import common.LoadingDialog;
import kotlin.Lazy;
import kotlin.LazyKt;
import widget.ImageTextBinding;

public final class ResendCodeFragment extends BaseFragment {
    /**
     * A Kotlin lazy value is computed on the first getValue and reused after that; onViewCreated
     * reads it.
     */
    public final Lazy resendEnabled = LazyKt.lazy(new DependencyProvider(this, 2));
    public LoadingDialog loadingDialog;
    public long timeoutMillis = 30000L;
    /**
     * Held by the fragment rather than the view, so it survives onDestroyView and is cancelled
     * only in onDestroy.
     */
    public CountDownTimer countDownTimer;
    public final Lazy userEmail = LazyKt.lazy(ProviderLambda.USER_EMAIL);
    public ImageTextBinding binding;

    @Override
    public final boolean isGoogleLogin() {
        return true;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(2131558521, container, false);
        // Every required view must be present; otherwise report the id of the first missing one
        int missingId = 2131362056;
        // missingId is moved to the next id just before each lookup, so on failure it names the
        // first view not found. For example, if the third lookup returns null, missingId holds the
        // third id and the message names that resource.
        TextView primaryText = (TextView) ViewBindings.findChildViewById(view, 2131362056);
        if (primaryText != null) {
            missingId = 2131362142;
            // Checked for presence only; this view is not kept in the binding, and neither are the
            // two other unassigned lookups below.
            if ((TextView) ViewBindings.findChildViewById(view, 2131362142) != null) {
                missingId = 2131362180;
                EditText inputField = (EditText) ViewBindings.findChildViewById(view, 2131362180);
                if (inputField != null) {
                    missingId = 2131362341;
                    ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, 2131362341);
                    if (iconView != null) {
                        missingId = 2131362748;
                        if ((TextView) ViewBindings.findChildViewById(view, 2131362748) != null) {
                            missingId = 2131362836;
                            if ((TextView) ViewBindings.findChildViewById(view, 2131362836) != null) {
                                missingId = 2131362874;
                                TextView secondaryText = (TextView) ViewBindings.findChildViewById(view, 2131362874);
                                if (secondaryText != null) {
                                    // The root must be a ConstraintLayout, or this cast throws
                                    // ClassCastException.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    ImageTextBinding newBinding = new ImageTextBinding();
                                    newBinding.primaryText = primaryText;
                                    newBinding.inputField = inputField;
                                    newBinding.iconView = iconView;
                                    newBinding.resendView = secondaryText;
                                    binding = newBinding;
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        // Fails at creation with the resource name, so a layout mismatch surfaces here rather than
        // as a later null access.
        throw new NullPointerException(message);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((ImageView) binding.iconView).setOnClickListener(new ButtonClickListener(this, 0));

        // The null check stops a second timer from starting when the view is recreated while the
        // first is still held.
        if ((Boolean) resendEnabled.getValue() && countDownTimer == null) {
            countDownTimer = new AppCountDownTimer(this).start();
        }

        ((TextView) binding.resendView).setOnClickListener(new ButtonClickListener(this, 1));
        ((TextView) binding.primaryText).setOnClickListener(new ButtonClickListener(this, 2));
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks once the fragment is destroyed. Clearing the field makes
        // the null check in onViewCreated hold again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
