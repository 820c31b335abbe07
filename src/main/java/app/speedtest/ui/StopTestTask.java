package app.speedtest.ui;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;

import ads.AdManager;
import helpers.AdLoadingDialog;

/**
 * Stops AdManager and dismisses any loading dialog that ActionClickListener stored. The callback
 * runs last, after the dialog is gone.
 */
public final class StopTestTask extends x6.h_2 implements E6.p_2 {
    public final ConnectFragment owner;
    public final E6.a_2 callback;

    public StopTestTask(ConnectFragment connectFragment, E6.a_2 callback, v6.d_2 continuation) {
        super(2, continuation);
        this.owner = connectFragment;
        this.callback = callback;
    }

    @Override
    public final v6.d_2 create(Object obj, v6.d_2 continuation) {
        return new StopTestTask(this.owner, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StopTestTask) create((O6.y_2) obj, (v6.d_2) obj2)).invokeSuspend(r6.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        w6.a_2 coroutineSingletons = w6.a_2.COROUTINE_SUSPENDED;
        v4.b.w(obj);
        SpeedTestAppTQC app = SpeedTestAppTQC.instance;
        AdManager.getInstance().stop();
        AdLoadingDialog loadingDialog = this.owner.adController2;
        // adController2 stays null until an ad click creates a dialog. The callback still runs in
        // that case.
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
        this.callback.invoke();
        return r6.k_2.a;
    }
}
