/*
 * Runs as a coroutine body that finds which entry of a ServerLanguageAdapter's languages list is
 * currently selected. Only when that index differs from its own position does it launch a
 * SelectLanguageContinuation on the adapter's main-dispatcher scope to move the selection. It
 * reads the adapter's shared languages list and defaultScope. The adapter, position and language
 * are fixed at construction and copied into each fresh instance that create makes.
 */
package app.filter;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.zalravex.solution.speed.test.model.LanguageModelTQC;

import java.util.Iterator;
import java.util.List;

public final class FindSelectedLanguageContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final ServerLanguageAdapter adapter;

    public final int position;

    public final LanguageModelTQC language;

    /**
     * Arity 2 matches the two parameters of invoke: the coroutine scope and the completion.
     */
    public FindSelectedLanguageContinuation(ServerLanguageAdapter adapter, int position, LanguageModelTQC language, Continuation completion) {
        super(2, completion);
        this.adapter = adapter;
        this.position = position;
        this.language = language;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FindSelectedLanguageContinuation(this.adapter, this.position, this.language, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // Each call builds a fresh instance through create and runs its body at once with Unit.
        // The body never suspends, so the value returned is the body's Unit.
        return ((FindSelectedLanguageContinuation) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure. On this first run the value is Unit, so
        // it passes.
        ResultKt.throwOnFailure(result);
        final List languages = this.adapter.languages;
        Iterator iterator = languages.iterator();
        // index of the currently selected language, or -1 when none is selected
        int index = 0;
        // The scan stops at the first selected item, so if several are selected the lowest index
        // wins. Example: selections [false, true, false] leave index 1, and a list with none
        // selected leaves -1.
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }

            LanguageModelTQC item = (LanguageModelTQC) iterator.next();
            if (item.isSelected()) {
                break;
            }

            ++index;
        }

        Unit unit = Unit.INSTANCE;
        // An equal index means this position is already the selected one, so nothing changes and
        // nothing is launched. Example: position 2 with index 1 reaches the launch with
        // previousIndex 1. An index of -1 is passed on as is.
        if (index == this.position) {
            return unit;
        } else {
            // Launched on defaultScope, which runs on the main dispatcher, so the flag changes and
            // adapter notifications in SelectLanguageContinuation happen there.
            BuildersKt.launch(this.adapter.defaultScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectLanguageContinuation(this.language, index, this.adapter, this.position, null));
            return unit;
        }
    }
}
