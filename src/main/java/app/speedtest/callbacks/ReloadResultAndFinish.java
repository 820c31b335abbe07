package app.speedtest.callbacks;

import android.content.Intent;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.activity.ResultActivityTQC;
import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

import app.broadcast.BroadcastSender;
import app.continuation.Resumable;
import app.coroutines.ScopeContext;
import app.database.ResultSpeedTestDao;
import app.functions.TwoArgFunction;
import app.intrinsics.KotlinChecks;
import app.lambdas.SuspendBlock;
import app.lang.KotlinUnit;
import app.results.ResultChecks;
import app.storage.DatabaseProvider;
import app.suspension.SuspendState;

/**
 * Deletes the result shown on this screen from the database, tells listeners to reload and closes
 * the activity.
 */
public final class ReloadResultAndFinish extends SuspendBlock implements TwoArgFunction {
    public final ResultActivityTQC activity;

    public ReloadResultAndFinish(ResultActivityTQC resultActivityTQC, Resumable completion) {
        super(2, completion);
        this.activity = resultActivityTQC;
    }

    @Override
    public final Resumable create(Object obj, Resumable completion) {
        return new ReloadResultAndFinish(this.activity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReloadResultAndFinish coroutine = (ReloadResultAndFinish) create((ScopeContext) obj, (Resumable) obj2);
        KotlinUnit unit = KotlinUnit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        SpeedTestAppTQC speedTestAppTQC = SpeedTestAppTQC.instance;
        ResultSpeedTestDao dao = DatabaseProvider.getDatabase().resultDao();
        int i = ResultActivityTQC.DEFAULT_CODE;
        ResultSpeedTest resultSpeedTest = this.activity.getResultSpeedTest();
        KotlinChecks.checkValueNotNull(resultSpeedTest, "access$getResultSpeedTest(...)");
        // The delete returns before the broadcast goes out, so receivers that reload in response
        // are notified only after it.
        dao.delete(resultSpeedTest);
        // Only receivers registered for exactly "ACTION_RELOAD_DATA" through BroadcastSender get
        // this. Both sides must use the same string.
        BroadcastSender.getInstance(this.activity).send(new Intent("ACTION_RELOAD_DATA"));
        // Finishing comes last so the activity is still usable as the context for the broadcast.
        this.activity.finish();
        return KotlinUnit.INSTANCE;
    }
}
