package app.binding;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the change-password dialog (InfoDialog variant 0). The constructor takes
 * them in the order of their ids: the confirm, current and new password fields, then their eye
 * toggles in the same order, then the two buttons.
 */
public final class ChangePasswordBinding {

    public final ConstraintLayout root;

    public final EditText edtConfirmPasswordInput;

    /**
     * The current password.
     */
    public final EditText edtPassword;

    /**
     * The new password.
     */
    public final EditText edtPasswordInput;

    public final ImageView confirmToggle;

    public final ImageView oldToggle;

    public final ImageView newToggle;

    /**
     * Closes the dialog (PasswordDialogListener kind 0).
     */
    public final AppCompatTextView saveButton;

    /**
     * Sends the change (PasswordDialogListener kind 1).
     */
    public final AppCompatTextView cancelButton;

    public ChangePasswordBinding(
            ConstraintLayout root,
            EditText edtConfirmPasswordInput,
            EditText edtPassword,
            EditText edtPasswordInput,
            ImageView confirmToggle,
            ImageView oldToggle,
            ImageView newToggle,
            AppCompatTextView saveButton,
            AppCompatTextView cancelButton
    ) {
        this.root = root;
        this.edtConfirmPasswordInput = edtConfirmPasswordInput;
        this.edtPassword = edtPassword;
        this.edtPasswordInput = edtPasswordInput;
        this.confirmToggle = confirmToggle;
        this.oldToggle = oldToggle;
        this.newToggle = newToggle;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
    }
}
