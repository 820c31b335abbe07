package app.speedtest.callbacks;

import android.graphics.Bitmap;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.speedtest.signals.MainBinding;
import app.util.AppUtils;

import coroutines.CoroutineLauncher;

import com.zalravex.solution.speed.test.activity.MainActivityTQC;

import java.io.File;
import java.util.UUID;

/**
 * Saves the share container as a PNG in the cache directory, then hands off to ShareFileCoroutine.
 * On any caught failure it hands off to ShowToastCoroutine.
 */
public final class CaptureScreenshotCoroutine extends x6.SuspendLambda implements functions.Function2 {

    public final MainActivityTQC activity;

    public CaptureScreenshotCoroutine(MainActivityTQC activity, continuations.Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final continuations.Continuation create(Object p, continuations.Continuation completion) {
        return new CaptureScreenshotCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CaptureScreenshotCoroutine coroutine = (CaptureScreenshotCoroutine) create((coroutines.CoroutineScope) scope, (continuations.Continuation) completion);
        core.KotlinUnit unit = core.KotlinUnit.INSTANCE;

        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        intrinsics.CoroutineSingletons suspended = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        v4.PermissionUtils.throwOnFailure(result);
        MainActivityTQC activity = this.activity;

        File cacheDir = activity.getCacheDir();
        scopes.ContextScope mainScope = activity.mainScope;
        // A random UUID name keeps repeated captures from overwriting each other.
        File target = new File(cacheDir, UUID.randomUUID().toString() + ".png");

        // The missing-binding throw sits inside the try, so that case also ends in the toast path.
        try {
            MainBinding binding = activity.binding;

            if (binding != null) {
                ConstraintLayout containerShare = (ConstraintLayout) binding.containerShare;
                checks.KotlinChecks.checkNotNullExpressionValue(containerShare, "containerShare");

                Bitmap bitmap = AppUtils.captureLayoutBitmap(containerShare);
                String path = target.getAbsolutePath();
                checks.KotlinChecks.checkNotNullExpressionValue(path, "getAbsolutePath(...)");

                File savedFile = AppUtils.saveBitmap(path, bitmap);

                // Views are touched only from mainScope. This coroutine itself does no view
                // updates.
                CoroutineLauncher.launch(mainScope, null, new ShareFileCoroutine(activity, savedFile, null), 3);

            } else {
                checks.KotlinChecks.throwUninitializedPropertyAccess("binding");
                throw null;
            }
        } catch (Exception e) {
            // Only Exception is caught. An Error thrown while capturing or saving escapes without
            // a toast.
            CoroutineLauncher.launch(mainScope, null, new ShowToastCoroutine(activity, null), 3);
        }
        return core.KotlinUnit.INSTANCE;
    }
}
