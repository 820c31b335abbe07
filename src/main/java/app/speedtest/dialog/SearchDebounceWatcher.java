package app.speedtest.dialog;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import app.speedtest.speedometer.SpeedometerResetRunnable;

/** Restarts a 100 ms delayed callback whenever the search text changes. */
public final class SearchDebounceWatcher implements TextWatcher {
    public final LanguageDialog dialog;

    public SearchDebounceWatcher(LanguageDialog languageDialog) {
        this.dialog = languageDialog;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        LanguageDialog languageDialog = this.dialog;
        // The Handler from secondaryItems is looked up again for each call.
        Handler handler = (Handler) languageDialog.secondaryItems.getValue();
        SpeedometerResetRunnable speedometerResetRunnable = languageDialog.resetRunnable;
        // Removing the pending callback before reposting makes rapid typing run resetRunnable
        // once, 100 ms after the last change. For example, edits at 0, 50 and 120 ms give a single
        // run at 220 ms.
        handler.removeCallbacks(speedometerResetRunnable);
        ((Handler) languageDialog.secondaryItems.getValue()).postDelayed(speedometerResetRunnable, 100L);
    }

    /**
     * Only afterTextChanged drives the delay.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
