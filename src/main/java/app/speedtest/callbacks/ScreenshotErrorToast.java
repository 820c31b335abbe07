/*
 * Coroutine body that shows a short toast on the result activity; CaptureScreenshotCoroutine2
 * launches it from its catch block when capturing or saving the screenshot throws. It makes one
 * call and never suspends.
 */
package app.speedtest.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.widget.Toast;

import com.zalravex.solution.speed.test.activity.ResultActivityTQC;


public final class ScreenshotErrorToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResultActivityTQC activity;

    public ScreenshotErrorToast(ResultActivityTQC resultActivityTQC, Continuation completion) {
        super(2, completion);
        this.activity = resultActivityTQC;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ScreenshotErrorToast(this.activity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScreenshotErrorToast coroutine = (ScreenshotErrorToast) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Context context = this.activity;
        // The text comes from a string resource resolved through the activity, so it follows the
        // activity's current configuration.
        String string = context.getString(2131952901);
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, string, 0).show();
        return Unit.INSTANCE;
    }
}
