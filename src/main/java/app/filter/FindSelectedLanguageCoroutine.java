package app.filter;

import coroutines.CoroutineScope;
import coroutines.CoroutineLauncher;

import com.zalravex.solution.speed.test.model.LanguageModelTQC;

import java.util.Iterator;

import continuation.Continuation;
import functions.Function2;
import lang.KotlinUnit;
import v4.PermissionUtils;
import intrinsics.SuspendState;
import x6.SuspendLambda;

/**
 * Finds the selected language and starts the selection update only when the clicked position
 * differs, so clicking the selected row does nothing.
 */
public final class FindSelectedLanguageCoroutine extends SuspendLambda implements Function2 {
    public final LanguageAdapter adapter;
    public final LanguageModelTQC language;
    public final int position;

    public FindSelectedLanguageCoroutine(LanguageAdapter languageAdapter, int i, LanguageModelTQC languageModelTQC, Continuation continuation) {
        super(2, continuation);
        this.adapter = languageAdapter;
        this.position = i;
        this.language = languageModelTQC;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LanguageAdapter languageAdapter = this.adapter;
        return new FindSelectedLanguageCoroutine(languageAdapter, this.position, this.language, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((FindSelectedLanguageCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(KotlinUnit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i;
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        PermissionUtils.throwOnFailure(obj);
        LanguageAdapter languageAdapter = this.adapter;
        // Index of the currently selected language, or -1 if none is selected.
        Iterator it = languageAdapter.languages.iterator();
        int i2 = 0;
        while (true) {
            if (!it.hasNext()) {
                i2 = -1;
                break;
            }
            // The search stops at the first flagged item. If several are flagged, the lowest index
            // counts as the previous selection.
            if (((LanguageModelTQC) it.next()).isSelected()) {
                break;
            }
            i2++;
        }
        KotlinUnit kotlinUnit = KotlinUnit.INSTANCE;
        // Example: with index 2 selected, a click at 5 launches with previousIndex 2 and position
        // 5, while a click at 2 launches nothing.
        if (i2 != (i = this.position)) {
            // The update runs on the adapter's defaultScope, not on the click scope this search
            // ran on.
            CoroutineLauncher.launch(languageAdapter.defaultScope, null,
                    new LanguageSelectionCoroutine(
                            this.language, i2, languageAdapter, i, null), 3);
        }
        return kotlinUnit;
    }
}
