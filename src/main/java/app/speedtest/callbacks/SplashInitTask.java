/*
 * A zero-argument function whose type selects one splash-screen job for the activity it holds.
 * Types 1 to 5 and any unlisted value launch a coroutine on the activity's mainScope; of these, 1,
 * 2 and the default first increment failureCount. Type 0 builds the language list adapter, and 6
 * finds the current language. Type 7 fills the languages list from the saved setting and builds
 * the popup that shows it. The return type depends on type, so each caller casts it for the case
 * it created.
 */
package app.speedtest.callbacks;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravex.solution.speed.test.activity.SplashActivityTQC;
import com.zalravex.solution.speed.test.model.LanguageModelTQC;

import java.util.ArrayList;
import java.util.Iterator;

import callbacks.SplashBarrier;
import callbacks.SplashCheckpoint;
import callbacks.SplashGate;
import prefs.AppSettings;
import app.filter.ServerLanguageAdapter;

public final class SplashInitTask extends Lambda implements Function0 {

    public final int type;
    public final SplashActivityTQC activity;

    public SplashInitTask(SplashActivityTQC splashActivityTQC, int i) {
        super(0);
        this.type = i;
        this.activity = splashActivityTQC;
    }

    /**
     * Runs the chosen job on every call; nothing is cached here, so each call builds a new object
     * or launches a new coroutine.
     */
    @Override
    public final Object invoke() {
        SplashActivityTQC splashActivityTQC = this.activity;
        Unit kotlinUnit = Unit.INSTANCE;
        switch (type) {
            case 0:
                return new ServerLanguageAdapter(splashActivityTQC, splashActivityTQC.languages, splashActivityTQC.eventListener);
            case 1:
                // The counter goes up on every call, before the coroutine is even started.
                splashActivityTQC.failureCount++;
                BuildersKt.launch(splashActivityTQC.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadSplashDataCoroutine(splashActivityTQC, null));
                return kotlinUnit;
            case 2:
                splashActivityTQC.failureCount++;
                BuildersKt.launch(splashActivityTQC.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashStartupJob(splashActivityTQC, null));
                return kotlinUnit;
            case 3:
                // Types 3, 4 and 5 launch without touching failureCount.
                BuildersKt.launch(splashActivityTQC.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashBarrier(splashActivityTQC, null));
                return kotlinUnit;
            case 4:
                BuildersKt.launch(splashActivityTQC.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashCheckpoint(splashActivityTQC, null));
                return kotlinUnit;
            case 5:
                BuildersKt.launch(splashActivityTQC.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashGate(splashActivityTQC, null));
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
                    // If several entries are selected, the first one in list order wins.
                    if (((LanguageModelTQC) selected).isSelected()) {
                        break;
                    }
                }
                LanguageModelTQC language = (LanguageModelTQC) selected;
                // An empty list makes get(0) throw IndexOutOfBoundsException. Example: a saved
                // code "xx" matches no entry in type 7, so none is selected and this returns the
                // first entry, "default".
                return language == null ? (LanguageModelTQC) splashActivityTQC.languages.get(0) : language;
            }
            case 7: {
                SharedPreferences settings = AppSettings.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                // A missing key yields "default", which selects the Default entry.
                String string = settings.getString("TAG_LANGUAGE", "default");
                if (string == null) {
                    string = "default";
                }
                // Each flag compares the saved code with that entry's code, so at most one of the
                // thirteen entries is selected; with "fr" saved, only French is. Every call
                // appends all thirteen again, so a second call leaves duplicates in languages.
                splashActivityTQC.languages.add(new LanguageModelTQC("default", 2131231250, Intrinsics.areEqual(string, "default"), "Default", null, false));
                ArrayList arrayList = splashActivityTQC.languages;
                arrayList.add(new LanguageModelTQC("en", 2131231251, Intrinsics.areEqual(string, "en"), "English", null, false));
                arrayList.add(new LanguageModelTQC("de", 2131231254, Intrinsics.areEqual(string, "de"), "German", null, false));
                arrayList.add(new LanguageModelTQC("es", 2131231252, Intrinsics.areEqual(string, "es"), "Spanish", null, false));
                arrayList.add(new LanguageModelTQC("fr", 2131231253, Intrinsics.areEqual(string, "fr"), "French", null, false));
                arrayList.add(new LanguageModelTQC("hi", 2131231255, Intrinsics.areEqual(string, "hi"), "Hindi", null, false));
                arrayList.add(new LanguageModelTQC("ja", 2131231257, Intrinsics.areEqual(string, "ja"), "Japanese", null, false));
                arrayList.add(new LanguageModelTQC("pt", 2131231258, Intrinsics.areEqual(string, "pt"), "Portuguese", null, false));
                arrayList.add(new LanguageModelTQC("tr", 2131231261, Intrinsics.areEqual(string, "tr"), "Turkish", null, false));
                arrayList.add(new LanguageModelTQC("it", 2131231256, Intrinsics.areEqual(string, "it"), "Italian", null, false));
                arrayList.add(new LanguageModelTQC("ko", 2131231260, Intrinsics.areEqual(string, "ko"), "Korean", null, false));
                arrayList.add(new LanguageModelTQC("ar", 2131231259, Intrinsics.areEqual(string, "ar"), "Arabic", null, false));
                arrayList.add(new LanguageModelTQC("vi", 2131231262, Intrinsics.areEqual(string, "vi"), "Vietnamese", null, false));
                LanguageModelTQC selectedLanguage = (LanguageModelTQC) splashActivityTQC.selectedLanguage.getValue();
                View view = splashActivityTQC.getLayoutInflater().inflate(2131558648, null);
                RecyclerView recyclerView = (RecyclerView) view.findViewById(2131362589);
                // 1 is LinearLayoutManager.VERTICAL, and false keeps the normal item order.
                recyclerView.setLayoutManager(new LinearLayoutManager(splashActivityTQC, 1, false));
                // The adapter comes from the activity's languageAdapter Lazy, so every access gets
                // the same instance.
                recyclerView.setAdapter((ServerLanguageAdapter) splashActivityTQC.languageAdapter.getValue());
                // The width is the list's own, so that an END gravity lines the popup's right edge up with the
                // anchor's; -2 is WRAP_CONTENT for the height. true makes the popup focusable.
                view.measure(0, 0);
                return new PopupWindow(view, view.getMeasuredWidth(), -2, true);
            }
            default:
                splashActivityTQC.failureCount++;
                // Any type outside 0 to 7 lands here, negative values included.
                BuildersKt.launch(splashActivityTQC.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashStartCoroutine(splashActivityTQC, null));
                return kotlinUnit;
        }
    }
}
