package app.speedtest.ui;

import android.content.Context;
import android.content.Intent;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;

import core.AppHelper;
import v4.PermissionUtils;

/**
 * Coroutine that stores the fragment's current result and then tells listeners to reload.
 */
public final class ReloadDataCoroutine extends x6.h_2 implements E6.p_2 {
    public final Context context;
    public final ResultFragment viewModel;

    public ReloadDataCoroutine(ResultFragment resultFragment, Context context, v6.d_2 continuation) {
        super(2, continuation);
        this.viewModel = resultFragment;
        this.context = context;
    }

    @Override
    public final v6.d_2 create(Object obj, v6.d_2 continuation) {
        return new ReloadDataCoroutine(this.viewModel, this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ReloadDataCoroutine coroutine = (ReloadDataCoroutine) create((O6.y_2) obj, (v6.d_2) continuation);
        r6.k_2 unit = r6.k_2.a;
        // invoke runs the body in place and always returns unit, so callers never see a suspended
        // state.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        w6.a_2 suspended = w6.a_2.COROUTINE_SUSPENDED;
        PermissionUtils.throwOnFailure(obj);
        SpeedTestAppTQC app = SpeedTestAppTQC.instance;
        // The insert comes before the broadcast, so receivers of ACTION_RELOAD_DATA read a
        // database that already holds the new row.
        AppHelper.getDatabase().resultDao().insert(this.viewModel.getResultSpeedTest());
        w0.b.a(this.context).c(new Intent("ACTION_RELOAD_DATA"));
        return r6.k_2.a;
    }
}
