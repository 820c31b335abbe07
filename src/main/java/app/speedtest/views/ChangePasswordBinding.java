package app.speedtest.views;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the login screen (GoogleLoginFragment). The constructor takes them in the
 * order of their ids.
 */
public final class ChangePasswordBinding {

    public final ConstraintLayout root;

    /**
     * Opens the sign-up screen.
     */
    public final TextView firstTextView;

    public final EditText emailValue;

    public final TextView secondTextView;

    /**
     * Starts Google sign-in.
     */
    public final ImageButton imageButton;

    /**
     * The eye icon of the password field.
     */
    public final ImageView imageView;

    public final EditText curPassValue;

    /**
     * Opens the verify-code screen.
     */
    public final TextView thirdTextView;

    /**
     * Sends the email login.
     */
    public final TextView fourthTextView;

    public ChangePasswordBinding(
            ConstraintLayout root,
            TextView firstTextView,
            EditText emailValue,
            TextView secondTextView,
            ImageButton imageButton,
            ImageView imageView,
            EditText curPassValue,
            TextView thirdTextView,
            TextView fourthTextView
    ) {
        this.root = root;
        this.firstTextView = firstTextView;
        this.emailValue = emailValue;
        this.secondTextView = secondTextView;
        this.imageButton = imageButton;
        this.imageView = imageView;
        this.curPassValue = curPassValue;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
    }
}
