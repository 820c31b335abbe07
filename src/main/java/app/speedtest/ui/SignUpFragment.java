/*
 * Builds the sign-up screen by hand from its layout, checking that every required view exists and
 * keeping six of them in a SignUpBinding. onViewCreated turns part of the privacy text into a
 * link. It also gives the sign-up button and the navigation link FormClickListeners with action
 * codes 0 and 1. The loadingDialog field is set by FormClickListener and dismissed by showToast,
 * LoginCallback2 and onDestroyView.
 */
package app.speedtest.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zalravex.solution.speed.test.R;

import app.speedtest.dialog.PrivacyLinkSpan;
import bindings.SignUpBinding;
import common.LoadingDialog;
import kotlin.text.StringsKt;

public final class SignUpFragment extends BaseFragment {
    /**
     * Set only in onCreateView; FormClickListener and onViewCreated read it and need it to be set.
     */
    public SignUpBinding binding;
    /**
     * Holds at most one dialog, because FormClickListener dismisses the old one before storing a
     * new one.
     */
    public LoadingDialog loadingDialog;

    /**
     * Static so that LoginCallback2 can report errors through the fragment. With no context it
     * returns before the dismiss, so in that case the dialog is left open.
     */
    public static final void showToast(SignUpFragment fragment, String text) {
        Context context = fragment.getContext();
        if (context == null) return;
        Toast.makeText(context, text, 0).show();

        LoadingDialog dialog = fragment.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final boolean isGoogleLogin() {
        return true;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(2131558522, container, false);
        // Every required view must be present; otherwise report the id of the first missing one
        int missingId = 2131361929;
        // missingId is advanced before each lookup, so the exception names the first absent view.
        // Five ids (this one and the last four) are only checked for presence and are not stored
        // in the binding.
        if ((TextView) ViewBindings.findChildViewById(view, 2131361929) != null) {
            missingId = 2131362057;
            EditText confirmPasswordInput = (EditText) ViewBindings.findChildViewById(view, 2131362057);
            if (confirmPasswordInput != null) {
                missingId = 2131362128;
                TextView signUpButton = (TextView) ViewBindings.findChildViewById(view, 2131362128);
                if (signUpButton != null) {
                    missingId = 2131362180;
                    EditText emailInput = (EditText) ViewBindings.findChildViewById(view, 2131362180);
                    if (emailInput != null) {
                        missingId = 2131362567;
                        EditText passwordInput = (EditText) ViewBindings.findChildViewById(view, 2131362567);
                        if (passwordInput != null) {
                            missingId = 2131362653;
                            TextView navigationLink = (TextView) ViewBindings.findChildViewById(view, 2131362653);
                            if (navigationLink != null) {
                                missingId = 2131362722;
                                TextView privacyText = (TextView) ViewBindings.findChildViewById(view, 2131362722);
                                if (privacyText != null) {
                                    missingId = 2131362748;
                                    if ((TextView) ViewBindings.findChildViewById(view, 2131362748) != null) {
                                        missingId = 2131362836;
                                        if ((TextView) ViewBindings.findChildViewById(view, 2131362836) != null) {
                                            missingId = 2131362863;
                                            if ((TextView) ViewBindings.findChildViewById(view, 2131362863) != null) {
                                                missingId = 2131362864;
                                                if ((TextView) ViewBindings.findChildViewById(view, 2131362864) != null) {
                                                    // The root must be a ConstraintLayout, or this cast
                                                    // throws ClassCastException.
                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                    // The binding takes the root plus the six views the
                                                    // fragment uses.
                                                    binding = new SignUpBinding(root, confirmPasswordInput, signUpButton,
                                                            emailInput, passwordInput, navigationLink, privacyText);
                                                    return root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup privacy policy link
        TextView textView = (TextView) binding.privacyText;
        Context context = requireContext();
        // The policy name is inserted into the read-privacy-policy text and then located again, so
        // only that part becomes the link. For example, if the name starts at index 9 and is 11
        // characters long, the span covers 9 to 20.
        String privacyPolicy = getString(R.string.read_privacy_policy, getString(R.string.privacy_policy));
        String linkText = context.getString(R.string.privacy_policy);
        SpannableStringBuilder spannable = new SpannableStringBuilder(privacyPolicy);
        // The formatted text must contain the link text. If it does not, indexOf returns -1 and
        // setSpan throws IndexOutOfBoundsException; the match is case-sensitive.
        int startIndex = StringsKt.indexOf(privacyPolicy, linkText, 0, false);
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        spannable.setSpan(new PrivacyLinkSpan(context, 1), startIndex, startIndex + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The text is set with its span, and LinkMovementMethod routes taps to clickable spans in
        // it; without it a tap on the link does nothing.
        textView.setText(spannable);
        ((TextView) binding.privacyText).setMovementMethod(LinkMovementMethod.getInstance());

        ((TextView) binding.signUpButton).setOnClickListener(new FormClickListener(this, 0));
        ((TextView) binding.navigationLink).setOnClickListener(new FormClickListener(this, 1));
    }

    @Override
    public final void onDestroyView() {
        // Dismissed along with the view so it does not outlive the screen. The field is cleared so
        // that a later LoginCallback2 reply finds null and skips its dismiss.
        LoadingDialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        loadingDialog = null;
        super.onDestroyView();
    }
}
