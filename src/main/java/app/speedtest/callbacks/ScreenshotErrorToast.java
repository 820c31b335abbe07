package app.speedtest.callbacks;

import android.content.Context;
import android.widget.Toast;

import com.zalravex.solution.speed.test.activity.ResultActivityTQC;

import app.continuation.Resumable;
import app.coroutines.ScopeContext;
import app.functions.TwoArgFunction;
import app.lambdas.SuspendBlock;
import app.lang.KotlinUnit;
import app.results.ResultChecks;
import app.suspension.SuspendState;

/**
 * Shows a short toast when capturing or saving the screenshot fails. It is launched from the catch
 * block in CaptureScreenshotCoroutine2.
 */
public final class ScreenshotErrorToast extends SuspendBlock implements TwoArgFunction {
    public final ResultActivityTQC activity;

    public ScreenshotErrorToast(ResultActivityTQC resultActivityTQC, Resumable completion) {
        super(2, completion);
        this.activity = resultActivityTQC;
    }

    @Override
    public final Resumable create(Object obj, Resumable completion) {
        return new ScreenshotErrorToast(this.activity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScreenshotErrorToast coroutine = (ScreenshotErrorToast) create((ScopeContext) obj, (Resumable) obj2);
        KotlinUnit unit = KotlinUnit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        Context context = this.activity;
        String string = context.getString(2131952901);
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, string, 0).show();
        return KotlinUnit.INSTANCE;
    }
}
