/*
 * Resets the server list view after loading. It tells the adapter its data changed, sets the
 * loading layout to gone, and runs a new ServerFilter with an empty query. Like the other dialog
 * coroutines, it completes in a single invokeSuspend pass with no suspension, and it needs the
 * dialog's binding to be set.
 */
package app.speedtest.dialog;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.filter.ServerAdapter;
import app.filter.ServerFilter;
import app.speedtest.signals.DialogBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Refreshes the server list, hides the loading view and clears the search filter. */
public final class ClearFilterCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LanguageDialog dialog;

    public ClearFilterCoroutine(LanguageDialog languageDialog, Continuation continuation) {
        super(2, continuation);
        this.dialog = languageDialog;
    }

    /**
     * Copies only the dialog reference; the scope argument is ignored.
     */
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearFilterCoroutine(this.dialog, continuation);
    }

    /**
     * Runs a fresh copy at once and returns Unit, since the body never suspends.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        ClearFilterCoroutine clearFilterCoroutine = (ClearFilterCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        clearFilterCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume before the adapter is touched.
        ResultKt.throwOnFailure(obj);
        ((ServerAdapter) this.dialog.adapter.getValue()).notifyDataSetChanged();
        // notifyDataSetChanged has already run at this point, so the list is refreshed even when
        // the binding access below throws.
        DialogBinding dialogBinding = this.dialog.binding;
        // Visibility 8 is View.GONE; the filter is built anew on each run around the current
        // adapter value.
        if (dialogBinding != null) {
            ((LinearLayoutCompat) dialogBinding.loadingLayout).setVisibility(8);
            new ServerFilter((ServerAdapter) this.dialog.adapter.getValue()).filter("");
            return Unit.INSTANCE;
        }
        // A null binding throws Kotlin's uninitialized-property exception; the throw null after it
        // is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
