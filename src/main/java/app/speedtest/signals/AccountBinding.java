/*
 * Holds fifteen account-screen views as final fields that the constructor copies from its
 * arguments. It does no lookup and no null check, so a null argument leaves that field null and
 * fails only when the field is used.
 */
package app.speedtest.signals;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the account screen (AccountFragment). The constructor takes them in the
 * order of their ids.
 */
public final class AccountBinding {

    public final ConstraintLayout root;

    /**
     * Shown for a default account, which has no password yet.
     */
    public final LinearLayout layoutAccount;

    /**
     * The new-password panel.
     */
    public final LinearLayout layoutPassword;

    public final EditText edtConfirmPasswordInput;

    public final EditText edtPasswordInput;

    public final ImageView logoutButton;

    /**
     * Opens the change-password dialog.
     */
    public final ImageView actionButton;

    public final ImageView ivEyeConfirmPasswordInput;

    public final ImageView ivEyePasswordInput;

    public final ImageView googleIcon;

    /**
     * Opens the new-password panel.
     */
    public final AppCompatTextView deleteAccountText;

    public final TextView emailInput;

    public final TextView googleEmailText;

    /**
     * Links or unlinks the Google account.
     */
    public final TextView googleLayout;

    /**
     * Sends the new password.
     */
    public final AppCompatTextView changePasswordText;

    /**
     * Arguments are positional and several share a type: two EditTexts, five ImageViews, three
     * TextViews and two AppCompatTextViews. Swapping two of one type still compiles but binds the
     * wrong view. Because AppCompatTextView extends TextView, one can also land in a TextView slot
     * unnoticed, so keep the call order matching the parameter list exactly.
     */
    public AccountBinding(
            ConstraintLayout root,
            LinearLayout layoutAccount,
            LinearLayout layoutPassword,
            EditText edtConfirmPasswordInput,
            EditText edtPasswordInput,
            ImageView logoutButton,
            ImageView actionButton,
            ImageView ivEyeConfirmPasswordInput,
            ImageView ivEyePasswordInput,
            ImageView googleIcon,
            AppCompatTextView deleteAccountText,
            TextView emailInput,
            TextView googleEmailText,
            TextView googleLayout,
            AppCompatTextView changePasswordText
    ) {
        // Fields are final and set only here, so a binding stays tied to one set of views; binding
        // another set needs a new instance.
        this.root = root;
        this.layoutAccount = layoutAccount;
        this.layoutPassword = layoutPassword;
        this.edtConfirmPasswordInput = edtConfirmPasswordInput;
        this.edtPasswordInput = edtPasswordInput;
        this.logoutButton = logoutButton;
        this.actionButton = actionButton;
        this.ivEyeConfirmPasswordInput = ivEyeConfirmPasswordInput;
        this.ivEyePasswordInput = ivEyePasswordInput;
        this.googleIcon = googleIcon;
        this.deleteAccountText = deleteAccountText;
        this.emailInput = emailInput;
        this.googleEmailText = googleEmailText;
        this.googleLayout = googleLayout;
        this.changePasswordText = changePasswordText;
    }
}
