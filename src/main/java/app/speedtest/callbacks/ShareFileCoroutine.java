/*
 * Ends the main screen's share flow: hides the loading and content layouts and opens sharing for
 * the saved screenshot through AppUtils.shareImage. CaptureScreenshotCoroutine launches it into
 * the activity's mainScope only after the bitmap has been saved. So the content layout is hidden
 * only after it has been drawn.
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

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.speedtest.signals.MainBinding;
import app.util.AppUtils;

import com.zalravex.solution.speed.test.activity.MainActivityTQC;

import java.io.File;

public final class ShareFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MainActivityTQC activity;

    public final File file;

    /**
     * file is the one returned by saveBitmap for this capture.
     */
    public ShareFileCoroutine(MainActivityTQC activity, File file, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShareFileCoroutine(this.activity, this.file, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ShareFileCoroutine coroutine = (ShareFileCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(result);
        MainActivityTQC activity = this.activity;

        MainBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((LinearLayoutCompat) binding.loadingLayout).setVisibility(View.GONE);

        // binding is re-read and re-checked before each use; if it is unset, the coroutine throws
        // before shareImage is reached.
        binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((ConstraintLayout) binding.contentLayout).setVisibility(8);

        // shareImage takes a path string, so the absolute path of the saved cache file is passed.
        String path = this.file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(path, "getAbsolutePath(...)");
        AppUtils.shareImage(activity, path);

        return Unit.INSTANCE;
    }
}
