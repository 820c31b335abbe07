package app.speedtest.callbacks;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.speedtest.signals.MainBinding;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.activity.MainActivityTQC;

/**
 * Resets the ad manager, hides the loading view, then runs the callback. This is the reverse order
 * of CallbackThenHideCoroutine.
 */
public final class ResetThenCallbackCoroutine extends x6.SuspendLambda implements functions.Function2 {
    public final functions.UnitCallback callback;

    public final MainActivityTQC activity;

    public ResetThenCallbackCoroutine(functions.UnitCallback callback, MainActivityTQC activity, continuations.Continuation completion) {
        super(2, completion);
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final continuations.Continuation create(Object p, continuations.Continuation completion) {
        MainActivityTQC activity = this.activity;
        return new ResetThenCallbackCoroutine(callback, activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ResetThenCallbackCoroutine coroutine = (ResetThenCallbackCoroutine) create((coroutines.CoroutineScope) scope, (continuations.Continuation) completion);
        core.KotlinUnit unit = core.KotlinUnit.INSTANCE;
        coroutine.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        intrinsics.CoroutineSingletons suspended = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        v4.PermissionUtils.throwOnFailure(result);
        SpeedTestAppTQC application = SpeedTestAppTQC.instance;
        // Reset happens before the callback, so the callback sees the reset AdManager state.
        app.speedtest.helpers.AdManager.getInstance().reset();
        MainActivityTQC activity = this.activity;

        MainBinding binding = activity.binding;
        if (binding == null) {
            checks.KotlinChecks.throwUninitializedPropertyAccess("binding");
            throw null;
        }

        ((LinearLayoutCompat) binding.loadingLayout).setVisibility(View.GONE);
        // Runs last. A missing binding throws earlier, and then the callback never runs.
        callback.invoke();
        return core.KotlinUnit.INSTANCE;
    }
}
