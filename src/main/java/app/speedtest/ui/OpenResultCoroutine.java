/*
 * Broadcasts a reload request inside the app, then opens MainActivityTQC with the finished test
 * result attached. Both steps take their context from the hosting SpeedTestFragment, so the
 * fragment has to be attached when this body runs.
 */
package app.speedtest.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalravex.solution.speed.test.activity.MainActivityTQC;
import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

public final class OpenResultCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final SpeedTestFragment fragment;
    public final ResultSpeedTest result;

    public OpenResultCoroutine(SpeedTestFragment fragment, ResultSpeedTest result, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OpenResultCoroutine(this.fragment, this.result, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        // Builds a new instance through create and runs its body directly, returning Unit whatever
        // the body returns.
        OpenResultCoroutine openResultCoroutine = (OpenResultCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        openResultCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Fragment hostFragment = this.fragment;
        // The reload broadcast is sent before the activity intent is built; requireContext throws
        // IllegalStateException if the fragment has no context.
        LocalBroadcastManager.getInstance(hostFragment.requireContext()).sendBroadcast(new Intent("ACTION_RELOAD_DATA"));
        Intent intent = new Intent(hostFragment.requireContext(), MainActivityTQC.class);
        // setFlags replaces any flags the intent already had, so this value becomes the intent's
        // whole flag set.
        intent.setFlags(131072);
        intent.setAction("ACTION_OPEN_RESULT");
        intent.putExtra("result", this.result);
        // Fragment.startActivity also throws IllegalStateException when the fragment is not
        // attached to a host.
        hostFragment.startActivity(intent);
        return Unit.INSTANCE;
    }
}
