package app.speedtest.ui;

import app.speedtest.signals.FragmentSpeedTestBinding;
import continuations.Continuation;
import x6.SuspendLambda;
import coroutines.CoroutineScope;
import functions.Function2;
import intrinsics.KotlinChecks;
import kotlincore.KotlinUnit;
import suspension.CoroutineSingletons;
import v4.PermissionUtils;

/**
 * Coroutine body that only shows the banner. It has no suspension point, so it finishes in one
 * call.
 */
public final class ShowBannerCoroutine extends SuspendLambda implements Function2 {
    public final SpeedTestFragment owner;

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ShowBannerCoroutine(this.owner, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw. The body runs at once and Unit is returned.
        Continuation create = create((CoroutineScope) obj, (Continuation) obj2);
        KotlinUnit unitValue = KotlinUnit.INSTANCE;
        ((ShowBannerCoroutine) create).invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        PermissionUtils.throwOnFailure(obj);
        FragmentSpeedTestBinding speedTestBinding = this.owner.binding;
        if (speedTestBinding == null) {
            KotlinChecks.throwUninitialized("binding");
            throw null;
        }
        // 0 is View.VISIBLE.
        speedTestBinding.bannerView.setVisibility(0);
        return KotlinUnit.INSTANCE;
    }

    public ShowBannerCoroutine(SpeedTestFragment speedTestFragment, Continuation completion) {
        super(2, completion);
        this.owner = speedTestFragment;
    }
}
