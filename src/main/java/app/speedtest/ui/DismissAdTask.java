package app.speedtest.ui;

import helpers.AdLoadingDialog;

/**
 * Runs the callback first and dismisses the loading dialog afterwards, the reverse of
 * StopTestTask's order. AdManager is left running.
 */
public final class DismissAdTask extends x6.h_2 implements E6.p_2 {
    public final E6.a_2 callback;
    public final ConnectFragment owner;

    public DismissAdTask(ConnectFragment connectFragment, E6.a_2 callback, v6.d_2 continuation) {
        super(2, continuation);
        this.callback = callback;
        this.owner = connectFragment;
    }

    @Override
    public final v6.d_2 create(Object obj, v6.d_2 continuation) {
        return new DismissAdTask(this.owner, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DismissAdTask) create((O6.y_2) obj, (v6.d_2) obj2)).invokeSuspend(r6.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        w6.a_2 coroutineSingletons = w6.a_2.COROUTINE_SUSPENDED;
        v4.b.w(obj);
        this.callback.invoke();
        AdLoadingDialog loadingDialog = this.owner.adController2;
        // With no stored dialog, the dismissal is skipped.
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
        return r6.k_2.a;
    }
}
