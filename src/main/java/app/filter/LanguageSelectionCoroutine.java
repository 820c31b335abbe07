/*
 * Second step of a language pick. It marks the clicked language selected, clears the flag on the
 * previously selected entry if there was one, asks the adapter to redraw both rows and hands the
 * chosen language to the LanguageActivityTQC behind the adapter's SettingsPresenter. The body runs
 * straight through with no suspension point.
 */
package app.filter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;


import com.zalravex.solution.speed.test.activity.LanguageActivityTQC;
import com.zalravex.solution.speed.test.model.LanguageModelTQC;

import presenters.SettingsPresenter;

public final class LanguageSelectionCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LanguageAdapter adapter;
    public final LanguageModelTQC language;
    public final int position;
    public final int previousIndex;

    /**
     * The argument order is language, previous index, adapter, clicked position, unlike
     * FindSelectedLanguageCoroutine's adapter, position, language; swapping the two ints would
     * clear the wrong row.
     */
    public LanguageSelectionCoroutine(LanguageModelTQC languageModelTQC, int i, LanguageAdapter languageAdapter, int i2, Continuation continuation) {
        super(2, continuation);
        this.language = languageModelTQC;
        this.previousIndex = i;
        this.adapter = languageAdapter;
        this.position = i2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LanguageModelTQC languageModelTQC = this.language;
        int i = this.previousIndex;
        LanguageAdapter languageAdapter = this.adapter;
        return new LanguageSelectionCoroutine(
                languageModelTQC, i, languageAdapter, this.position, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        LanguageSelectionCoroutine languageSelectionCoroutine =
                (LanguageSelectionCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit kotlinUnit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped and Unit is returned, which matches its result
        // because the body never suspends.
        languageSelectionCoroutine.invokeSuspend(kotlinUnit);
        return kotlinUnit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        LanguageModelTQC languageModelTQC = this.language;
        languageModelTQC.setSelected(true);
        int i = this.previousIndex;
        LanguageAdapter languageAdapter = this.adapter;
        // -1 means nothing was selected, and the guard keeps get(-1) from throwing. Example:
        // previousIndex 1 and position 3 clear row 1, then redraw rows 1 and 3.
        if (i > -1) {
            ((LanguageModelTQC) languageAdapter.languages.get(i)).setSelected(false);
            languageAdapter.notifyItemChanged(i);
        }
        languageAdapter.notifyItemChanged(this.position);
        SettingsPresenter settingsPresenter = languageAdapter.listener;
        settingsPresenter.getClass();
        Intrinsics.checkNotNullParameter(languageModelTQC, "item");
        ((LanguageActivityTQC) settingsPresenter.owner).selectedLanguage = languageModelTQC;
        return Unit.INSTANCE;
    }
}
