/*
 * Coroutine block that puts the connect screen into its error look: the state line gets the error
 * text in the signal_primary colour, the speed result is shown, and the time line is made visible
 * with a retry message. invoke makes a fresh copy through create and runs the body, which never
 * suspends, in one call.
 */
package app.speedtest.ui;

import android.widget.TextView;

import com.zalravex.solution.speed.test.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.core.content.res.ResourcesCompat;

public final class ShowErrorState extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ConnectFragment fragment;

    public ShowErrorState(ConnectFragment connectFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = connectFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowErrorState(fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument must be a CoroutineScope or the cast throws, though create ignores
        // it.
        return ((ShowErrorState) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((TextView) fragment.binding.stateText).setText(fragment.getString(R.string.connect_state_error));
        ((TextView) fragment.binding.stateText).setTextColor(ResourcesCompat.getColor(fragment.getResources(), R.color.signal_primary, null));
        // After showSpeedResult, the time line is made visible (0 is View.VISIBLE) and given the
        // retry label plus formatDuration of a fixed 1800000 ms with "s" appended, not a measured
        // time.
        ConnectFragment.showSpeedResult(fragment);
        ((TextView) fragment.binding.textVpnTimeValue).setVisibility(0);
        ((TextView) fragment.binding.descriptionText).setText(fragment.getString(R.string.connect_network_error));
        ((TextView) fragment.binding.textVpnTimeValue).setText(fragment.getString(R.string.connect_retry) + " " + ConnectFragment.formatDuration(fragment, 1800000L) + "s");
        return Unit.INSTANCE;
    }
}
