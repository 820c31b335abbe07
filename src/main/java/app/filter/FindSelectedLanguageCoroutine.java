/*
 * Runs as a coroutine when a language row is clicked. It finds the index of the first selected
 * entry in the adapter's languages list. If that index differs from the clicked position, it
 * launches LanguageSelectionCoroutine in the adapter's defaultScope to move the selection, so
 * clicking the row that is already selected changes nothing.
 */
package app.filter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;


import com.zalravex.solution.speed.test.model.LanguageModelTQC;

import java.util.Iterator;


public final class FindSelectedLanguageCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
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
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((FindSelectedLanguageCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before the list is touched.
        ResultKt.throwOnFailure(obj);
        LanguageAdapter languageAdapter = this.adapter;
        // Index of the currently selected language, or -1 if none is selected.
        Iterator it = languageAdapter.languages.iterator();
        int i2 = 0;
        // Example: selected flags [false, true, false] stop the scan with i2 = 1, while a list
        // with no selected entry, or an empty list, ends with i2 = -1.
        while (true) {
            if (!it.hasNext()) {
                i2 = -1;
                break;
            }
            if (((LanguageModelTQC) it.next()).isSelected()) {
                break;
            }
            i2++;
        }
        Unit kotlinUnit = Unit.INSTANCE;
        // With i2 = -1 the launch still happens for any non-negative position, and the next step
        // skips clearing an old row; clicking position 1 while 1 is selected launches nothing.
        if (i2 != (i = this.position)) {
            BuildersKt.launch(languageAdapter.defaultScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LanguageSelectionCoroutine(
                            this.language, i2, languageAdapter, i, null));
        }
        return kotlinUnit;
    }
}
