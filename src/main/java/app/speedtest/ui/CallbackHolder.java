package app.speedtest.ui;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import kotlin.jvm.functions.Function1;


/**
 * Wraps a one-argument function as the date picker's OK listener, fixed at construction: the
 * chosen selection is passed on to it.
 */
public final class CallbackHolder implements MaterialPickerOnPositiveButtonClickListener {
    public final Function1 callback;

    public CallbackHolder(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onPositiveButtonClick(Object selection) {
        this.callback.invoke(selection);
    }
}
