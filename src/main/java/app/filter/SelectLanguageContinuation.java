/*
 * Coroutine body that moves the selected mark within a ServerLanguageAdapter's list. It marks the
 * given language selected and clears the previously selected entry if there is one. It then asks
 * the adapter to redraw both rows and finally reports the language to the adapter's listener.
 * FindSelectedLanguageContinuation launches it on the adapter's main-dispatcher scope with
 * previousIndex already computed.
 */
package app.filter;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.zalravex.solution.speed.test.model.LanguageModelTQC;

import java.util.List;

public final class SelectLanguageContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final LanguageModelTQC language;

    /**
     * Holds -1 when no entry was selected; otherwise it is an index into adapter.languages taken
     * before this coroutine runs.
     */
    public final int previousIndex;

    public final ServerLanguageAdapter adapter;

    public final int position;

    public SelectLanguageContinuation(LanguageModelTQC language, int previousIndex, ServerLanguageAdapter adapter, int position, Continuation completion) {
        super(2, completion);
        this.language = language;
        this.previousIndex = previousIndex;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SelectLanguageContinuation(this.language, this.previousIndex, this.adapter, this.position, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // Unlike FindSelectedLanguageContinuation, this drops the body's return value and returns
        // Unit. The body never suspends, so the outcome is the same.
        SelectLanguageContinuation continuation = (SelectLanguageContinuation) this.create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The flag is set on the model object this coroutine holds, which the adapter reads on its
        // next bind.
        this.language.setSelected(true);
        // The guard skips -1, so a list with no prior selection never indexes at -1. Example:
        // previousIndex 1 and position 3 clear entry 1, redraw row 1, then redraw row 3.
        if (this.previousIndex > -1) {
            final List languages = this.adapter.languages;
            ((LanguageModelTQC) languages.get(this.previousIndex)).setSelected(false);
            this.adapter.notifyItemChanged(this.previousIndex);
        }

        this.adapter.notifyItemChanged(this.position);
        // The listener runs last, after the list flags already reflect the new selection.
        this.adapter.listener.onLanguageSelected(this.language);
        return Unit.INSTANCE;
    }
}
