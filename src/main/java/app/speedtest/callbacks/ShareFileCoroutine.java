package app.speedtest.callbacks;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.speedtest.signals.MainBinding;
import app.util.AppUtils;

import com.zalravex.solution.speed.test.activity.MainActivityTQC;

import java.io.File;

/**
 * Success half of the screenshot flow, launched on mainScope once the image is saved.
 */
public final class ShareFileCoroutine extends x6.SuspendLambda implements functions.Function2 {

    public final MainActivityTQC activity;

    public final File file;

    public ShareFileCoroutine(MainActivityTQC activity, File file, continuations.Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final continuations.Continuation create(Object value, continuations.Continuation completion) {
        return new ShareFileCoroutine(this.activity, this.file, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ShareFileCoroutine coroutine = (ShareFileCoroutine) create((coroutines.CoroutineScope) scope, (continuations.Continuation) completion);
        core.KotlinUnit unit = core.KotlinUnit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        intrinsics.CoroutineSingletons suspended = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        v4.PermissionUtils.throwOnFailure(result);
        MainActivityTQC activity = this.activity;

        // binding is read again before each use. If it was never set this throws instead of
        // skipping the hide.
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

        // Both overlays are hidden before sharing starts. The path comes from the file saveBitmap
        // returned, not the requested target.
        String path = this.file.getAbsolutePath();
        checks.KotlinChecks.checkNotNullExpressionValue(path, "getAbsolutePath(...)");
        AppUtils.shareImage(activity, path);

        return core.KotlinUnit.INSTANCE;
    }
}
