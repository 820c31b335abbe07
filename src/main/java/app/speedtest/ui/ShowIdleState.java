/*
 * Coroutine block that resets the connect screen to idle: only the idle panel is shown, the result
 * image is set to ic_speed but hidden, the result Lottie animation is shown and started, and the
 * state and description lines get the idle and tap-to-connect texts. As with the other state
 * blocks, invoke builds a fresh copy with create and runs the non-suspending body in one call.
 */
package app.speedtest.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import com.zalravex.solution.speed.test.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowIdleState extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ConnectFragment fragment;

    public ShowIdleState(ConnectFragment connectFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = connectFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowIdleState(fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ShowIdleState) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Visibility codes follow View: 0 is VISIBLE, 4 INVISIBLE (keeps its space), 8 GONE (frees
        // it); so the connected panel still holds its space while the stats and connecting panels
        // collapse. The time line is disabled, not hidden.
        ResultKt.throwOnFailure(obj);
        ((LinearLayout) fragment.binding.layoutIdle).setVisibility(0);
        ((LinearLayout) fragment.binding.layoutStats).setVisibility(8);
        ((LinearLayout) fragment.binding.layoutConnected).setVisibility(4);
        ((LinearLayout) fragment.binding.layoutConnecting).setVisibility(8);
        ((ImageView) fragment.binding.imageViewResult).setImageResource(R.drawable.ic_speed);
        ((ImageView) fragment.binding.imageViewResult).setVisibility(4);
        ((LottieAnimationView) fragment.binding.lottieNetwork).setVisibility(4);
        ((LottieAnimationView) fragment.binding.lottieResult).setVisibility(0);
        ((LottieAnimationView) fragment.binding.lottieResult).playAnimation();
        ((TextView) fragment.binding.textVpnTimeValue).setEnabled(false);
        ((TextView) fragment.binding.stateText).setText(fragment.getString(R.string.connect_state_idle));
        ((TextView) fragment.binding.descriptionText).setText(fragment.getString(R.string.txt_tap_connect));
        return Unit.INSTANCE;
    }
}
