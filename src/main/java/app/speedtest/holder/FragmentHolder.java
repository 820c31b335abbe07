package app.speedtest.holder;

import android.widget.PopupWindow;

import app.filter.LanguageSelectListener;
import app.speedtest.dialog.LanguageDialog;

import com.zalravex.solution.speed.test.model.LanguageModelTQC;

import prefs.AppSettings;

/**
 * The server picker's country choice (kind 4): saves the country, closes the country popup and
 * loads that country's servers into the dialog.
 */
public final class FragmentHolder implements LanguageSelectListener {
    public final int kind;
    public final LanguageDialog dialog;

    public FragmentHolder(LanguageDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onLanguageSelected(LanguageModelTQC item) {
        AppSettings.editor.putString("TAG_SAVE_LOCATION_SELECT", item.getLanguage()).apply();
        ((PopupWindow) this.dialog.requestManager.getValue()).dismiss();
        this.dialog.bindLanguage(item, true);
    }
}
