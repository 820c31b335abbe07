/*
 * Coroutine body that swaps the speed test screen from its start view to its status views. It
 * hides startView, hides every view in the fragment's view list, then shows the lazily built
 * status list. The body never suspends, so one call to invoke runs every step and returns Unit.
 */
package app.speedtest.ui;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.speedtest.signals.FragmentSpeedTestBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearResultsContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SpeedTestFragment fragment;

    public ClearResultsContinuation(SpeedTestFragment speedTestFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = speedTestFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearResultsContinuation(this.fragment, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((ClearResultsContinuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        FragmentSpeedTestBinding fragmentSpeedTestBinding = this.fragment.binding;
        if (fragmentSpeedTestBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // GONE takes startView out of the layout. An unset binding makes the check above throw
        // before any view changes.
        fragmentSpeedTestBinding.startView.setVisibility(8);
        // Hiding runs before showing, so a view that is in both lists ends up visible.
        SpeedTestFragment.hideViews(this.fragment.getViewList());
        // statusLazy builds its list on first access, and later calls get the same list back.
        SpeedTestFragment.showViews((List) this.fragment.statusLazy.getValue());
        return Unit.INSTANCE;
    }
}
