package app.speedtest.callbacks;

import android.graphics.Bitmap;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalravex.solution.speed.test.activity.ResultActivityTQC;

import java.io.File;
import java.util.UUID;

import app.continuation.Resumable;
import app.coroutines.CoroutineLauncher;
import app.coroutines.ScopeContext;
import app.functions.TwoArgFunction;
import app.intrinsics.KotlinChecks;
import app.lambdas.SuspendBlock;
import app.lang.KotlinUnit;
import app.results.ResultChecks;
import app.scopes.ActivityScope;
import app.suspension.SuspendState;
import app.util.AppUtils;
import app.views.ResultBinding;

/**
 * Renders the result screen's root layout to a bitmap, saves it as a PNG in the cache directory
 * and hands the saved file to ShareScreenshotCoroutine.
 */
public final class CaptureScreenshotCoroutine2 extends SuspendBlock implements TwoArgFunction {
    public final ResultActivityTQC activity;

    public CaptureScreenshotCoroutine2(ResultActivityTQC resultActivityTQC, Resumable completion) {
        super(2, completion);
        this.activity = resultActivityTQC;
    }

    @Override
    public final Resumable create(Object obj, Resumable completion) {
        return new CaptureScreenshotCoroutine2(this.activity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CaptureScreenshotCoroutine2 coroutine = (CaptureScreenshotCoroutine2) create((ScopeContext) obj, (Resumable) obj2);
        KotlinUnit unit = KotlinUnit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        ResultActivityTQC resultActivityTQC = this.activity;
        // A random UUID name keeps each capture from overwriting an earlier file that may still be
        // in use by a share.
        File file = new File(resultActivityTQC.getCacheDir(), UUID.randomUUID().toString() + ".png");
        ActivityScope scope = resultActivityTQC.scope;
        try {
            ResultBinding binding = resultActivityTQC.binding;
            if (binding != null) {
                ConstraintLayout root = (ConstraintLayout) binding.root;
                KotlinChecks.checkValueNotNull(root, "getRoot(...)");
                Bitmap captureLayoutBitmap = AppUtils.captureLayoutBitmap(root);
                String absolutePath = file.getAbsolutePath();
                KotlinChecks.checkValueNotNull(absolutePath, "getAbsolutePath(...)");
                File saveBitmap = AppUtils.saveBitmap(absolutePath, captureLayoutBitmap);
                // Sharing is a separate launch on the activity scope and is only reached after the
                // save returned.
                CoroutineLauncher.launch(scope, null, new ShareScreenshotCoroutine(saveBitmap, resultActivityTQC, null), 3);
            } else {
                KotlinChecks.throwUninitializedProperty("binding");
                throw null;
            }
        } catch (Exception e) {
            CoroutineLauncher.launch(scope, null, new ScreenshotErrorToast(resultActivityTQC, null), 3);
        }
        return KotlinUnit.INSTANCE;
    }
}
