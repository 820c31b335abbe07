package app.speedtest.callbacks;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravex.solution.speed.test.activity.SplashActivityTQC;
import com.zalravex.solution.speed.test.model.LanguageModelTQC;

import java.util.ArrayList;
import java.util.Iterator;

import app.common.AppSettings;
import app.coroutines.CoroutineLauncher;
import app.filter.ServerLanguageAdapter;
import app.functions.UnitCallback;
import app.intrinsics.KotlinChecks;
import app.intrinsics.LambdaBase;
import app.lang.KotlinUnit;

/**
 * Zero-argument tasks for the splash activity, selected by type. Types 0, 6 and 7 return a value
 * (adapter, language, popup). The others launch a coroutine on the activity scope and return Unit.
 */
public final class SplashInitTask extends LambdaBase implements UnitCallback {

    public final int type;
    public final SplashActivityTQC activity;

    public SplashInitTask(SplashActivityTQC splashActivityTQC, int i) {
        // Arity 0: invoke takes no arguments.
        super(0);
        this.type = i;
        this.activity = splashActivityTQC;
    }

    @Override
    public final Object invoke() {
        SplashActivityTQC splashActivityTQC = this.activity;
        KotlinUnit kotlinUnit = KotlinUnit.INSTANCE;
        switch (type) {
            case 0:
                // Unlike the launch cases, this returns the adapter, so callers must cast the
                // result.
                return new ServerLanguageAdapter(splashActivityTQC, splashActivityTQC.languages, splashActivityTQC.eventListener);
            case 1:
                // Types 1, 2 and the default branch each add one to failureCount before launching.
                // Types 3, 4 and 5 do not.
                splashActivityTQC.failureCount++;
                CoroutineLauncher.launch(splashActivityTQC.scope, null, new LoadSplashDataCoroutine(splashActivityTQC, null), 3);
                return kotlinUnit;
            case 2:
                splashActivityTQC.failureCount++;
                CoroutineLauncher.launch(splashActivityTQC.scope, null, new SplashStartupJob(splashActivityTQC, null), 3);
                return kotlinUnit;
            case 3:
                CoroutineLauncher.launch(splashActivityTQC.scope, null, new SplashResumeJob(splashActivityTQC, null), 3);
                return kotlinUnit;
            case 4:
                CoroutineLauncher.launch(splashActivityTQC.scope, null, new SplashProceedJob(splashActivityTQC, null), 3);
                return kotlinUnit;
            case 5:
                CoroutineLauncher.launch(splashActivityTQC.scope, null, new SplashContinueJob(splashActivityTQC, null), 3);
                return kotlinUnit;
            case 6: {
                // The selected language, or the first one when none is selected
                Iterator it = splashActivityTQC.languages.iterator();
                Object selected;
                while (true) {
                    if (!it.hasNext()) {
                        selected = null;
                        break;
                    }
                    selected = it.next();
                    if (((LanguageModelTQC) selected).isSelected()) {
                        break;
                    }
                }
                LanguageModelTQC language = (LanguageModelTQC) selected;
                // With an empty list, get(0) throws IndexOutOfBoundsException, so type 7 must have
                // filled the list first.
                return language == null ? (LanguageModelTQC) splashActivityTQC.languages.get(0) : language;
            }
            case 7: {
                SharedPreferences settings = AppSettings.settings;
                if (settings == null) {
                    KotlinChecks.throwUninitializedProperty("settings");
                    throw null;
                }
                // A missing or null value falls back to "default", which also marks the Default
                // entry as selected.
                String string = settings.getString("TAG_LANGUAGE", "default");
                if (string == null) {
                    string = "default";
                }
                // Entries are appended on every run, so this must run once per activity or the
                // list holds duplicates. A stored code matching none of these leaves nothing
                // selected, and type 6 then returns the first entry, Default.
                splashActivityTQC.languages.add(new LanguageModelTQC("default", 2131231250, KotlinChecks.areEqual(string, "default"), "Default", null, false, 48, null));
                ArrayList arrayList = splashActivityTQC.languages;
                arrayList.add(new LanguageModelTQC("en", 2131231251, KotlinChecks.areEqual(string, "en"), "English", null, false, 48, null));
                arrayList.add(new LanguageModelTQC("de", 2131231254, KotlinChecks.areEqual(string, "de"), "German", null, false, 48, null));
                arrayList.add(new LanguageModelTQC("es", 2131231252, KotlinChecks.areEqual(string, "es"), "Spanish", null, false, 48, null));
                arrayList.add(new LanguageModelTQC("fr", 2131231253, KotlinChecks.areEqual(string, "fr"), "French", null, false, 48, null));
                arrayList.add(new LanguageModelTQC("hi", 2131231255, KotlinChecks.areEqual(string, "hi"), "Hindi", null, false, 48, null));
                arrayList.add(new LanguageModelTQC("ja", 2131231257, KotlinChecks.areEqual(string, "ja"), "Japanese", null, false, 48, null));
                arrayList.add(new LanguageModelTQC("pt", 2131231258, KotlinChecks.areEqual(string, "pt"), "Portuguese", null, false, 48, null));
                arrayList.add(new LanguageModelTQC("tr", 2131231261, KotlinChecks.areEqual(string, "tr"), "Turkish", null, false, 48, null));
                arrayList.add(new LanguageModelTQC("it", 2131231256, KotlinChecks.areEqual(string, "it"), "Italian", null, false, 48, null));
                arrayList.add(new LanguageModelTQC("ko", 2131231260, KotlinChecks.areEqual(string, "ko"), "Korean", null, false, 48, null));
                arrayList.add(new LanguageModelTQC("ar", 2131231259, KotlinChecks.areEqual(string, "ar"), "Arabic", null, false, 48, null));
                arrayList.add(new LanguageModelTQC("vi", 2131231262, KotlinChecks.areEqual(string, "vi"), "Vietnamese", null, false, 48, null));
                LanguageModelTQC selectedLanguage = (LanguageModelTQC) splashActivityTQC.selectedLanguage.getValue();
                View view = splashActivityTQC.getLayoutInflater().inflate(2131558648, null);
                RecyclerView recyclerView = (RecyclerView) view.findViewById(2131362589);
                // 1 is vertical orientation, and false keeps the layout unreversed.
                recyclerView.setLayoutManager(new LinearLayoutManager(splashActivityTQC, 1, false));
                recyclerView.setAdapter((ServerLanguageAdapter) splashActivityTQC.languageAdapter.getValue());
                // -2 is WRAP_CONTENT for both width and height. true makes the popup focusable.
                return new PopupWindow(view, -2, -2, true);
            }
            default:
                splashActivityTQC.failureCount++;
                CoroutineLauncher.launch(splashActivityTQC.scope, null, new SplashStartCoroutine(splashActivityTQC, null), 3);
                return kotlinUnit;
        }
    }
}
