package common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Modal spinner shown while an account request or an ad load runs. It cannot be cancelled by the
 * user; the caller dismisses it when the reply arrives.
 */
public final class LoadingDialog extends Dialog {
    /**
     * The style index the callers pass; every caller passes 3, the plain spinner.
     */
    public final int style;

    public LoadingDialog(Context context, int style) {
        super(context);
        this.style = style;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(new ProgressBar(getContext()));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
