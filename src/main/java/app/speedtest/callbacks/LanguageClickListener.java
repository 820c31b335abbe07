/*
 * Handles clicks on the language screen, with index picking the action. 0 goes back. 1 stores the
 * chosen language and moves on to SliderActivityTQC. Any other value stores it, announces the
 * change with a local ACTION_CHANGE_LANGUAGE broadcast and closes the screen. The language is
 * written under TAG_LANGUAGE through the editor in prefs.AppSettings, which must be set up first
 * or the click throws.
 */
package app.speedtest.callbacks;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import analytics.Analytics;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.zalravex.solution.speed.test.activity.LanguageActivityTQC;
import com.zalravex.solution.speed.test.activity.SliderActivityTQC;
import com.zalravex.solution.speed.test.model.LanguageModelTQC;

public final class LanguageClickListener implements View.OnClickListener {

    public final int index;
    public final LanguageActivityTQC activity;

    public LanguageClickListener(LanguageActivityTQC activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // unit works as a flag: it stays non-null when a selected language was handled, and
        // becomes null when selectedLanguage is null, which sends control to the fallback block.
        Unit unit = Unit.INSTANCE;
        LanguageActivityTQC activity = this.activity;
        switch (this.index) {
            case 0: {
                int initialValue = LanguageActivityTQC.initialValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            case 1: {
                int defaultCode = LanguageActivityTQC.initialValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Analytics.logEvent("on_language_next");
                LanguageModelTQC selected = activity.selectedLanguage;
                if (selected != null) {
                    String language = selected.getLanguage();
                    SharedPreferences.Editor editor = prefs.AppSettings.editor;
                    if (editor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editor");
                        throw null;
                    }
                    // commit writes synchronously, so the value is stored before the next activity
                    // starts and this one finishes.
                    editor.putString("TAG_LANGUAGE", language).commit();
                    activity.startActivity(new Intent(activity, SliderActivityTQC.class));
                    activity.finish();
                } else {
                    unit = null;
                }
                if (unit == null) {
                    // Fallback when nothing was picked: the language comes from
                    // selectedLanguageProvider, so case 1 still saves a language before leaving.
                    String language = ((LanguageModelTQC) activity.selectedLanguageProvider.getValue()).getLanguage();
                    SharedPreferences.Editor editor = prefs.AppSettings.editor;
                    if (editor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editor");
                        throw null;
                    }
                    editor.putString("TAG_LANGUAGE", language).commit();
                    activity.startActivity(new Intent(activity, SliderActivityTQC.class));
                    activity.finish();
                }
                return;
            }
            default: {
                int initialValue = LanguageActivityTQC.initialValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LanguageModelTQC selected = activity.selectedLanguage;
                if (selected != null) {
                    String language = selected.getLanguage();
                    SharedPreferences.Editor editor = prefs.AppSettings.editor;
                    if (editor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editor");
                        throw null;
                    }
                    editor.putString("TAG_LANGUAGE", language).commit();
                    // The broadcast goes out through LocalBroadcastManager, so only receivers in
                    // this app's process get it, and it is sent before the screen finishes.
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("ACTION_CHANGE_LANGUAGE"));
                    activity.finish();
                } else {
                    unit = null;
                }
                // Unlike case 1 there is no fallback here: with no selection, nothing is saved or
                // broadcast and the screen just closes.
                if (unit == null) {
                    activity.finish();
                }
                return;
            }
        }
    }
}
