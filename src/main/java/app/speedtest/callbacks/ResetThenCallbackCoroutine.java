/*
 * Calls saveAdCount on the SpeedTestAppTQC singleton, hides the main activity's loading layout and
 * finally runs the caller's callback. invoke makes a fresh instance through create and runs
 * invokeSuspend at once with Unit, so nothing suspends.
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

import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.activity.MainActivityTQC;

/**
 * Resets the app's ad state, hides the loading view, then runs the callback. This is the reverse order
 * of CallbackThenHideCoroutine.
 */
public final class ResetThenCallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 callback;

    public final MainActivityTQC activity;

    public ResetThenCallbackCoroutine(Function0 callback, MainActivityTQC activity, Continuation completion) {
        super(2, completion);
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object p, Continuation completion) {
        MainActivityTQC activity = this.activity;
        // The copy keeps the same callback and activity; the scope argument p is not stored.
        return new ResetThenCallbackCoroutine(callback, activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ResetThenCallbackCoroutine coroutine = (ResetThenCallbackCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // throwOnFailure rethrows a failed resume result before saveAdCount or any view change
        // happens.
        ResultKt.throwOnFailure(result);
        SpeedTestAppTQC application = SpeedTestAppTQC.instance;
        // Reset happens before the callback, so the callback sees the reset ad state.
        SpeedTestAppTQC.instance.saveAdCount();
        MainActivityTQC activity = this.activity;

        // Because the callback comes last, an unset binding throws before it runs: the callback is
        // skipped while saveAdCount has already been called.
        MainBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((LinearLayoutCompat) binding.loadingLayout).setVisibility(View.GONE);
        callback.invoke();
        return Unit.INSTANCE;
    }
}
