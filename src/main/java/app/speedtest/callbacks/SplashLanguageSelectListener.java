/*
 * Reacts to a language picked on the splash screen. It saves the item's language under
 * TAG_LANGUAGE through AppSettings.editor, shows the item's flag on the splash, and closes the
 * language popup if the popup is open. SplashAnimationListener's non-zero mode installs it on the
 * app instance when isRunning is false.
 */
package app.speedtest.callbacks;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.PopupWindow;

import app.filter.LanguageSelectListener;
import prefs.AppSettings;
import app.speedtest.binding.SplashBinding;

import com.zalravex.solution.speed.test.activity.SplashActivityTQC;
import com.zalravex.solution.speed.test.model.LanguageModelTQC;

public final class SplashLanguageSelectListener implements LanguageSelectListener {
    public final SplashActivityTQC activity;

    public SplashLanguageSelectListener(SplashActivityTQC activity) {
        this.activity = activity;
    }

    @Override
    public void onLanguageSelected(LanguageModelTQC item) {
        // A null item throws before any preference is touched.
        Intrinsics.checkNotNullParameter(item, "item");
        int defaultValue = SplashActivityTQC.DEFAULT_VALUE;
        SplashActivityTQC splash = activity;
        splash.getClass();
        String lang = item.getLanguage();
        // The language string must also be non-null; if it is null, nothing is saved and the flag
        // is not updated.
        Intrinsics.checkNotNullParameter(lang, "value");
        String str = "TAG_LANGUAGE";
        SharedPreferences.Editor editor = AppSettings.editor;
        if (editor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            throw null;
        }
        // commit() stores the value synchronously before the UI is changed.
        editor.putString(str, lang).commit();
        SplashBinding binding = splash.binding;
        if (binding != null) {
            ((ImageView) binding.languageFlag).setImageResource(item.getFlag());
            // languagePopup is a Lazy, so getValue() creates the popup here if it has not been
            // created yet.
            Lazy sharedPreferences = splash.languagePopup;
            // The popup is dismissed only if it is showing, so a selection made without the popup
            // open just updates the flag.
            if (((PopupWindow) sharedPreferences.getValue()).isShowing()) {
                ((PopupWindow) sharedPreferences.getValue()).dismiss();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
