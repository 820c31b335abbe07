/*
 * Groups the sign-up screen's root layout, its three text inputs, the sign-up button and two text
 * views as final fields, so each view is looked up once and then read directly.
 */
package bindings;

import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the sign-up screen (SignUpFragment). The constructor takes them in the order
 * of their ids.
 */
public final class SignUpBinding {

    public final ConstraintLayout root;

    public final EditText confirmPasswordInput;

    public final TextView signUpButton;

    public final EditText emailInput;

    public final EditText passwordInput;

    /**
     * Opens the login screen.
     */
    public final TextView navigationLink;

    public final TextView privacyText;

    /**
     * Arguments are stored exactly as given, with no lookup or null check. Two EditText or
     * TextView arguments in swapped places still compile, but the wrong view gets wired.
     */
    public SignUpBinding(
            ConstraintLayout root,
            EditText confirmPasswordInput,
            TextView signUpButton,
            EditText emailInput,
            EditText passwordInput,
            TextView navigationLink,
            TextView privacyText
    ) {
        this.root = root;
        this.confirmPasswordInput = confirmPasswordInput;
        this.signUpButton = signUpButton;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.navigationLink = navigationLink;
        this.privacyText = privacyText;
    }
}
