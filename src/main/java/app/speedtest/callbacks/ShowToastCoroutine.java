package app.speedtest.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.speedtest.signals.MainBinding;

import com.zalravex.solution.speed.test.R;
import com.zalravex.solution.speed.test.activity.MainActivityTQC;

/**
 * Failure half of the screenshot flow. It clears the same loading and share views as the success
 * path, then reports with a short toast.
 */
public final class ShowToastCoroutine extends x6.SuspendLambda implements functions.Function2 {

    public final MainActivityTQC activity;

    public ShowToastCoroutine(MainActivityTQC activity, continuations.Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final continuations.Continuation create(Object value, continuations.Continuation completion) {
        return new ShowToastCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ShowToastCoroutine coroutine = (ShowToastCoroutine) create((coroutines.CoroutineScope) scope, (continuations.Continuation) completion);
        core.KotlinUnit unit = core.KotlinUnit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        intrinsics.CoroutineSingletons suspended = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        v4.PermissionUtils.throwOnFailure(result);
        MainActivityTQC activity = this.activity;

        // This check runs outside the capture's try block, so a failure here does not lead to
        // another toast.
        MainBinding binding = activity.binding;
        if (binding == null) {
            checks.KotlinChecks.throwUninitializedPropertyAccess("binding");
            throw null;
        }

        ((LinearLayoutCompat) binding.loadingLayout).setVisibility(View.GONE);

        binding = activity.binding;
        if (binding == null) {
            checks.KotlinChecks.throwUninitializedPropertyAccess("binding");
            throw null;
        }

        ((ConstraintLayout) binding.containerShare).setVisibility(8);
        // Shown last, after both views are hidden.
        Toast.makeText(activity, activity.getString(R.string.toast_screenshot_failed), Toast.LENGTH_SHORT).show();

        return core.KotlinUnit.INSTANCE;
    }
}
