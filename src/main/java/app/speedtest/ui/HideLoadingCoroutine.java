/*
 * Refreshes the owning SpeedTestFragment's server info and then hides its banner view, as a
 * coroutine body that runs in one step without suspending. invoke makes a new instance for the
 * continuation and runs it at once, returning Unit.
 */
package app.speedtest.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import app.speedtest.signals.FragmentSpeedTestBinding;

public final class HideLoadingCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SpeedTestFragment owner;

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new HideLoadingCoroutine(this.owner, completion);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        Continuation create = create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        ((HideLoadingCoroutine) create).invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // This runs before the binding check, so the server info update happens even if the
        // binding is unset and the banner step then throws.
        this.owner.updateServerInfo();
        FragmentSpeedTestBinding speedTestBinding = this.owner.binding;
        if (speedTestBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // View.GONE, so the banner frees its layout space.
        speedTestBinding.bannerView.setVisibility(8);
        return Unit.INSTANCE;
    }

    public HideLoadingCoroutine(SpeedTestFragment speedTestFragment, Continuation completion) {
        super(2, completion);
        this.owner = speedTestFragment;
    }
}
