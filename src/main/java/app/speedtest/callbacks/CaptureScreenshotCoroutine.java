/*
 * Saves a picture of the main activity's content layout to the cache directory and hands the file
 * to the share step. It is launched on the activity's ioScope. Its follow-up coroutines both go to
 * mainScope: ShareFileCoroutine on success and ShowToastCoroutine on any exception. Those
 * coroutines are where the loading and content layouts get hidden.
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

import app.speedtest.signals.MainBinding;
import app.util.AppUtils;


import com.zalravex.solution.speed.test.activity.MainActivityTQC;

import java.io.File;
import java.util.UUID;

public final class CaptureScreenshotCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MainActivityTQC activity;

    public CaptureScreenshotCoroutine(MainActivityTQC activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object p, Continuation completion) {
        return new CaptureScreenshotCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CaptureScreenshotCoroutine coroutine = (CaptureScreenshotCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;

        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(result);
        MainActivityTQC activity = this.activity;

        File cacheDir = activity.getCacheDir();
        CoroutineScope mainScope = activity.mainScope;
        // A random UUID name gives every capture its own <uuid>.png file under getCacheDir(), so
        // one capture never overwrites the file of another.
        File target = new File(cacheDir, UUID.randomUUID().toString() + ".png");

        try {
            MainBinding binding = activity.binding;

            // An unset binding throws UninitializedPropertyAccessException, a RuntimeException,
            // inside the try. So it also ends in the toast path instead of escaping this
            // coroutine.
            if (binding != null) {
                ConstraintLayout containerShare = (ConstraintLayout) binding.contentLayout;
                Intrinsics.checkNotNullExpressionValue(containerShare, "containerShare");

                Bitmap bitmap = AppUtils.captureLayoutBitmap(containerShare);
                String path = target.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(path, "getAbsolutePath(...)");

                File savedFile = AppUtils.saveBitmap(path, bitmap);

                // The share coroutine is launched only after saveBitmap has returned its File, so
                // the content layout is still visible while it is drawn into the bitmap.
                BuildersKt.launch(mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShareFileCoroutine(activity, savedFile, null));

            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } catch (Exception e) {
            BuildersKt.launch(mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowToastCoroutine(activity, null));
        }
        return Unit.INSTANCE;
    }
}
