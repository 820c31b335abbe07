/*
 * Coroutine block that shows the connect screen's finished result for a byte count and an elapsed
 * time handed to its constructor. It sets the same panels, colours, animation and labels as
 * ShowLoadedUsage, but uses the plain idle description, takes the data total from usedBytes and
 * also fills the duration line from timeMillis through formatDuration. create passes both values
 * to the new copy, so each run of invoke renders the same numbers.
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

import java.util.Arrays;

import androidx.core.content.res.ResourcesCompat;

public final class ShowUsageState extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ConnectFragment fragment;
    /**
     * Data total to show, in bytes; divided by 2^30 for display.
     */
    public final long usedBytes;
    /**
     * Elapsed time handed to ConnectFragment.formatDuration for the total-time line.
     */
    public final long timeMillis;

    public ShowUsageState(ConnectFragment connectFragment, long j, long j2, Continuation continuation) {
        super(2, continuation);
        this.fragment = connectFragment;
        this.usedBytes = j;
        this.timeMillis = j2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Carries the captured values, not just the fragment, into the fresh instance.
        return new ShowUsageState(fragment, usedBytes, timeMillis, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ShowUsageState) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Example: usedBytes 1610612736 / 1073741824 = 1.5, shown as "1.50" with the default
        // locale's decimal mark; zero gives "0.00".
        ConnectFragment.showSpeedResult(this.fragment);
        ((LinearLayout) this.fragment.binding.layoutConnecting).setVisibility(8);
        ((TextView) this.fragment.binding.stateText).setText(this.fragment.getString(R.string.connect_state_idle));
        ((TextView) this.fragment.binding.stateText).setTextColor(ResourcesCompat.getColor(this.fragment.getResources(), R.color.signal_green, null));
        ((ImageView) this.fragment.binding.imageViewResult).setImageResource(R.drawable.ic_speed);
        ((ImageView) this.fragment.binding.imageViewResult).setVisibility(4);
        ((LottieAnimationView) this.fragment.binding.lottieNetwork).setVisibility(4);
        ((LottieAnimationView) this.fragment.binding.lottieResult).setVisibility(0);
        ((LottieAnimationView) this.fragment.binding.lottieResult).playAnimation();
        ((TextView) this.fragment.binding.textVpnTimeValue).setVisibility(0);
        ((TextView) this.fragment.binding.textVpnTimeValue).setText(this.fragment.getString(R.string.connect_button_speed_test));
        ((TextView) this.fragment.binding.descriptionText).setText(this.fragment.getString(R.string.connect_state_idle_desc));
        // bytes shown in gigabytes
        ((TextView) this.fragment.binding.dataUsedText).setText(this.fragment.getString(R.string.connect_speed_value, String.format("%.2f", Arrays.copyOf(new Object[]{new Double(((double) usedBytes) / 1.073741824E9d)}, 1)), String.valueOf(2)));
        ((TextView) this.fragment.binding.durationText).setText(this.fragment.getString(R.string.connect_total_time, ConnectFragment.formatDuration(this.fragment, timeMillis)));
        return Unit.INSTANCE;
    }
}
