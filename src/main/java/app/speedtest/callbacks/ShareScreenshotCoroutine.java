/*
 * Coroutine body that hands a saved screenshot file to AppUtils.shareImage, with the result
 * activity as context. CaptureScreenshotCoroutine2 launches it with the File returned by
 * saveBitmap. create copies both the file and the activity into the fresh instance that invoke
 * runs, and the body finishes without suspending.
 */
package app.speedtest.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import com.zalravex.solution.speed.test.activity.ResultActivityTQC;

import java.io.File;

import app.util.AppUtils;

public final class ShareScreenshotCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;
    public final ResultActivityTQC activity;

    public ShareScreenshotCoroutine(File file, ResultActivityTQC activity, Continuation completion) {
        super(2, completion);
        this.file = file;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ShareScreenshotCoroutine(this.file, this.activity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShareScreenshotCoroutine coroutine = (ShareScreenshotCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, so shareImage is not called.
        ResultKt.throwOnFailure(obj);
        String absolutePath = this.file.getAbsolutePath();
        // File.getAbsolutePath does not return null, so this check passes for any non-null file; a
        // null file fails one line earlier.
        Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
        AppUtils.shareImage(this.activity, absolutePath);
        return Unit.INSTANCE;
    }
}
