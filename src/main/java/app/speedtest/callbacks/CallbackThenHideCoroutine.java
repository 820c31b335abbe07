package app.speedtest.callbacks;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.speedtest.signals.MainBinding;

import com.zalravex.solution.speed.test.activity.MainActivityTQC;

/**
 * Runs the callback first and hides the loading view afterwards.
 */
public final class CallbackThenHideCoroutine extends x6.SuspendLambda implements functions.Function2 {
    public final functions.UnitCallback callback;

    public final MainActivityTQC activity;

    public CallbackThenHideCoroutine(functions.UnitCallback callback, MainActivityTQC activity, continuations.Continuation completion) {
        super(2, completion);
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final continuations.Continuation create(Object p, continuations.Continuation completion) {

        return new CallbackThenHideCoroutine(this.callback, this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CallbackThenHideCoroutine coroutine = (CallbackThenHideCoroutine) create((coroutines.CoroutineScope) scope, (continuations.Continuation) completion);
        core.KotlinUnit unit = core.KotlinUnit.INSTANCE;
        coroutine.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        intrinsics.CoroutineSingletons suspended = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        v4.PermissionUtils.throwOnFailure(result);
        // If the callback throws, the hide step is never reached and the loading view stays
        // visible.
        this.callback.invoke();
        MainActivityTQC activity = this.activity;

        // A missing binding throws after the callback has already run.
        MainBinding binding = activity.binding;
        if (binding == null) {
            checks.KotlinChecks.throwUninitializedPropertyAccess("binding");
            throw null;
        }

        ((LinearLayoutCompat) binding.loadingLayout).setVisibility(View.GONE);
        return core.KotlinUnit.INSTANCE;
    }

}
