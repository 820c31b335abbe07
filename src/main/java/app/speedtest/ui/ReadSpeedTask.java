/*
 * Measures ping to a server and, when the ping succeeds, hands the result to UpdateSpeedTextTask
 * on the fragment's mainScope, which shows the speed and the ping together.
 */
package app.speedtest.ui;

import app.util.AppUtils;
import model.ServerDetail;
import model.ServerEntry;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ReadSpeedTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Only its code field is read, as the target for AppUtils.ping.
     */
    public final ServerDetail source;
    public final ConnectFragment owner;
    /**
     * Not read here; it is passed on to UpdateSpeedTextTask, which shows its speed.
     */
    public final ServerEntry speedResult;

    public ReadSpeedTask(ServerDetail serverDetail, ConnectFragment connectFragment, ServerEntry serverEntry, Continuation continuation) {
        super(2, continuation);
        this.source = serverDetail;
        this.owner = connectFragment;
        this.speedResult = serverEntry;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ConnectFragment connectFragment = this.owner;
        ServerEntry serverEntry = this.speedResult;
        // Rebuilds the task with the same three captured values for the new continuation.
        return new ReadSpeedTask(this.source, connectFragment, serverEntry, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadSpeedTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        long ping = AppUtils.ping(this.source.code);
        // -1 means the measurement failed
        if (ping != -1) {
            ConnectFragment connectFragment = this.owner;
            UpdateSpeedTextTask updateSpeedTextTask = new UpdateSpeedTextTask(connectFragment, this.speedResult, ping, null);
            // The text update runs in mainScope, while this ping runs in whatever scope launched
            // this task.
            BuildersKt.launch(connectFragment.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, updateSpeedTextTask);
        }
        return Unit.INSTANCE;
    }
}
