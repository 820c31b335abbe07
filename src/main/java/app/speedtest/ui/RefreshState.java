/*
 * Coroutine block that switches the connect screen into its connecting look by calling
 * showConnectingState on the fragment it was built with. invoke builds a fresh copy through create
 * and runs invokeSuspend at once; the body has no suspension point, so it finishes in that one
 * call.
 */
package app.speedtest.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshState extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final ConnectFragment fragment;

    public RefreshState(ConnectFragment connectFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = connectFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshState(fragment, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> continuation) {
        return ((RefreshState) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the failure if the resumed result carries one, so the fragment is only touched
        // on success.
        ResultKt.throwOnFailure(obj);
        fragment.showConnectingState();
        return Unit.INSTANCE;
    }
}
