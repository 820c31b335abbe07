package app.speedtest.speedometer;

import android.widget.EditText;

import app.filter.ServerAdapter;
import app.speedtest.dialog.LanguageDialog;

/**
 * The server picker's search (kind 1): filters the server list with the text in the search box.
 * SearchDebounceWatcher posts it 100 ms after the last edit.
 */
public final class SpeedometerResetRunnable implements Runnable {
    public final int kind;
    public final LanguageDialog dialog;

    public SpeedometerResetRunnable(LanguageDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        EditText search = this.dialog.binding.etSearch;
        ((ServerAdapter) this.dialog.adapter.getValue()).getFilter().filter(search.getText());
    }
}
