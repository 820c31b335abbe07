package widget;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of the verify-code screen (ResendCodeFragment), which assigns them one by one.
 */
public final class ImageTextBinding {

    /**
     * Sends the typed code.
     */
    public TextView primaryText;

    /**
     * The code field.
     */
    public EditText inputField;

    /**
     * The back icon.
     */
    public ImageView iconView;

    /**
     * Starts the resend countdown; disabled while it runs.
     */
    public TextView resendView;
}
