/*
 * Hides the server dialog's loading layout by setting it to View.GONE (8). It runs start to finish
 * in one invokeSuspend pass and needs the dialog's binding to be set; if it is not, Kotlin's
 * uninitialized-property exception is thrown instead.
 */
package app.speedtest.dialog;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.speedtest.signals.DialogBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Hides the dialog's loading view. */
public final class HideProgressCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LanguageDialog dialog;

    public HideProgressCoroutine(LanguageDialog languageDialog, Continuation continuation) {
        super(2, continuation);
        this.dialog = languageDialog;
    }

    /**
     * Copies only the dialog reference; the scope argument is unused.
     */
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new HideProgressCoroutine(this.dialog, continuation);
    }

    /**
     * Runs a fresh instance straight away and returns Unit, as the body never suspends.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        HideProgressCoroutine hideProgressCoroutine = (HideProgressCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        hideProgressCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume before the view is touched.
        ResultKt.throwOnFailure(obj);
        DialogBinding dialogBinding = this.dialog.binding;
        if (dialogBinding != null) {
            ((LinearLayoutCompat) dialogBinding.loadingLayout).setVisibility(8);
            return Unit.INSTANCE;
        }
        // The throw null below never runs, because this call always throws.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
