/*
 * Runs a caller-supplied callback and then hides the main activity's loading layout. invoke builds
 * a fresh copy through create and runs invokeSuspend directly with Unit, so the work completes in
 * one step without suspending.
 */
package app.speedtest.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.speedtest.signals.MainBinding;

import com.zalravex.solution.speed.test.activity.MainActivityTQC;

public final class CallbackThenHideCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 callback;

    public final MainActivityTQC activity;

    public CallbackThenHideCoroutine(Function0 callback, MainActivityTQC activity, Continuation completion) {
        super(2, completion);
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object p, Continuation completion) {

        return new CallbackThenHideCoroutine(this.callback, this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // create ignores its first argument, so each run gets a new instance carrying the same
        // callback and activity.
        CallbackThenHideCoroutine coroutine = (CallbackThenHideCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(result);
        // The callback runs before the binding check. If binding is still unset, the callback has
        // already taken effect when the exception is thrown, and the loading layout stays as it
        // was.
        this.callback.invoke();
        MainActivityTQC activity = this.activity;

        MainBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((LinearLayoutCompat) binding.loadingLayout).setVisibility(View.GONE);
        return Unit.INSTANCE;
    }

}
