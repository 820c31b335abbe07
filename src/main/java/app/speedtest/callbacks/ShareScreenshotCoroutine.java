package app.speedtest.callbacks;

import com.zalravex.solution.speed.test.activity.ResultActivityTQC;

import java.io.File;

import app.continuation.Resumable;
import app.coroutines.ScopeContext;
import app.functions.TwoArgFunction;
import app.intrinsics.KotlinChecks;
import app.lambdas.SuspendBlock;
import app.lang.KotlinUnit;
import app.results.ResultChecks;
import app.suspension.SuspendState;
import app.util.AppUtils;

/**
 * Suspend block that shares an already saved screenshot file from the result activity. It never
 * suspends, so each launch runs to completion in one step.
 */
public final class ShareScreenshotCoroutine extends SuspendBlock implements TwoArgFunction {
    public final File file;
    public final ResultActivityTQC activity;

    public ShareScreenshotCoroutine(File file, ResultActivityTQC activity, Resumable completion) {
        super(2, completion);
        this.file = file;
        this.activity = activity;
    }

    @Override
    public final Resumable create(Object obj, Resumable completion) {
        return new ShareScreenshotCoroutine(this.file, this.activity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance carrying the same file and activity, so no state is
        // shared between runs.
        ShareScreenshotCoroutine coroutine = (ShareScreenshotCoroutine) create((ScopeContext) obj, (Resumable) obj2);
        KotlinUnit unit = KotlinUnit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, before anything is shared.
        ResultChecks.throwOnFailure(obj);
        String absolutePath = this.file.getAbsolutePath();
        KotlinChecks.checkValueNotNull(absolutePath, "getAbsolutePath(...)");
        AppUtils.shareImage(this.activity, absolutePath);
        return KotlinUnit.INSTANCE;
    }
}
