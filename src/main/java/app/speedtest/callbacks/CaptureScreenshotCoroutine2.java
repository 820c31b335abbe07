/*
 * Captures the result screen into a PNG in the app cache and passes it on for sharing, all in one
 * coroutine body that never suspends. invokeSuspend renders binding.root to a bitmap through
 * AppUtils and saves it. It then launches ShareScreenshotCoroutine on the activity's mainScope
 * with the saved file. Any Exception along the way launches ScreenshotErrorToast on the same scope
 * instead. invoke builds a fresh copy bound to the same activity through create and runs its body
 * once.
 */
package app.speedtest.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import android.graphics.Bitmap;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalravex.solution.speed.test.activity.ResultActivityTQC;

import java.io.File;
import java.util.UUID;

import app.util.AppUtils;
import app.views.ResultBinding;

public final class CaptureScreenshotCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResultActivityTQC activity;

    public CaptureScreenshotCoroutine2(ResultActivityTQC resultActivityTQC, Continuation completion) {
        super(2, completion);
        this.activity = resultActivityTQC;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new CaptureScreenshotCoroutine2(this.activity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CaptureScreenshotCoroutine2 coroutine = (CaptureScreenshotCoroutine2) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, outside the try, so it propagates instead of reaching
        // the error toast.
        ResultKt.throwOnFailure(obj);
        ResultActivityTQC resultActivityTQC = this.activity;
        // The name is a random UUID string of 36 characters plus ".png", so each capture gets its
        // own file in getCacheDir() rather than reusing one fixed name.
        File file = new File(resultActivityTQC.getCacheDir(), UUID.randomUUID().toString() + ".png");
        CoroutineScope scope = resultActivityTQC.mainScope;
        try {
            ResultBinding binding = resultActivityTQC.binding;
            if (binding != null) {
                ConstraintLayout root = (ConstraintLayout) binding.root;
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                Bitmap captureLayoutBitmap = AppUtils.captureLayoutBitmap(root);
                String absolutePath = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                File saveBitmap = AppUtils.saveBitmap(absolutePath, captureLayoutBitmap);
                // Sharing uses the File that saveBitmap returns, not the one built above.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShareScreenshotCoroutine(saveBitmap, resultActivityTQC, null));
            } else {
                // This throws UninitializedPropertyAccessException, which is a RuntimeException,
                // so the catch below turns a missing binding into the error toast rather than a
                // crash.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } catch (Exception e) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScreenshotErrorToast(resultActivityTQC, null));
        }
        return Unit.INSTANCE;
    }
}
