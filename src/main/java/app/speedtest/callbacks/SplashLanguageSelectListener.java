package app.speedtest.callbacks;

import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.PopupWindow;

import filter.LanguageSelectListener;
import prefs.AppSettings;
import app.speedtest.signals.SignalCollector;

import com.zalravex.solution.speed.test.activity.SplashActivityTQC;
import com.zalravex.solution.speed.test.model.LanguageModelTQC;

/**
 * Saves the chosen language, shows its flag on the splash, and closes the language popup if it is
 * open.
 */
public final class SplashLanguageSelectListener implements LanguageSelectListener {
    public final SplashActivityTQC activity;

    public SplashLanguageSelectListener(SplashActivityTQC activity) {
        this.activity = activity;
    }

    @Override
    public void onLanguageSelected(LanguageModelTQC item) {
        // item must be non-null because its language and flag are both read.
        F6.i_2.f(item, "item");
        int defaultValue = SplashActivityTQC.DEFAULT_VALUE;
        SplashActivityTQC splash = activity;
        splash.getClass();
        String lang = item.getLanguage();
        F6.i_2.f(lang, "value");
        String str = "TAG_LANGUAGE";
        SharedPreferences.Editor editor = AppSettings.editor;
        if (editor == null) {
            F6.i_2.m("editor");
            throw null;
        }
        // The language is stored under TAG_LANGUAGE with commit(), so it is on disk before the
        // popup closes.
        editor.putString(str, lang).commit();
        SignalCollector binding = splash.binding;
        if (binding != null) {
            ((ImageView) binding.secondFloat).setImageResource(item.getFlag());
            r6.i_2 sharedPreferences = splash.loadTimeout;
            // The isShowing check skips dismiss when the popup is already closed.
            if (((PopupWindow) sharedPreferences.getValue()).isShowing()) {
                ((PopupWindow) sharedPreferences.getValue()).dismiss();
            }
        } else {
            F6.i_2.m("binding");
            throw null;
        }
    }
}
