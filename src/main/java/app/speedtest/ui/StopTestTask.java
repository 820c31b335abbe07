/*
 * Coroutine body that saves the app's ad count, dismisses the fragment's loading dialog if there
 * is one, and then runs the callback. It does not suspend, so all three steps finish in one pass.
 */
package app.speedtest.ui;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;

import common.LoadingDialog;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StopTestTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConnectFragment owner;
    public final Function0 callback;

    public StopTestTask(ConnectFragment connectFragment, Function0 callback, Continuation continuation) {
        super(2, continuation);
        this.owner = connectFragment;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StopTestTask(this.owner, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StopTestTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Uses the app-wide singleton. If instance is null, saveAdCount throws
        // NullPointerException and neither later step runs.
        SpeedTestAppTQC app = SpeedTestAppTQC.instance;
        app.saveAdCount();
        LoadingDialog loadingDialog = this.owner.adController2;
        // Null when no loading dialog was shown from the fragment.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Runs last, after the dialog is gone, the reverse of the order in DismissAdTask.
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
