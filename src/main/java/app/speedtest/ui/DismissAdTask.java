/*
 * Coroutine body that runs the given callback and then dismisses the loading dialog stored on the
 * fragment, if there is one. It has no suspension point, so it finishes in one step.
 */
package app.speedtest.ui;

import common.LoadingDialog;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DismissAdTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 callback;
    public final ConnectFragment owner;

    public DismissAdTask(ConnectFragment connectFragment, Function0 callback, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.owner = connectFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DismissAdTask(this.owner, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DismissAdTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any work runs.
        ResultKt.throwOnFailure(obj);
        // Runs before the dismiss, the reverse of the order in StopTestTask.
        this.callback.invoke();
        LoadingDialog loadingDialog = this.owner.adController2;
        // Null when no loading dialog was shown from the fragment.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        return Unit.INSTANCE;
    }
}
