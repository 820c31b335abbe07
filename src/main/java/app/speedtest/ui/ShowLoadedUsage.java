/*
 * Coroutine block that shows the connect screen's finished result using the data total already
 * stored in the fragment's stats model rather than values passed in. It shows the speed result,
 * collapses the connecting panel, colours the state line signal_green, shows and plays the result
 * animation, and fills the time line with the speed-test label and the description with the
 * already-loaded text. It differs from ShowUsageState in reading getStatsModel().usedData and in
 * leaving the duration line untouched; invoke runs the non-suspending body once on a fresh copy
 * from create.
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

public final class ShowLoadedUsage extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ConnectFragment fragment;

    public ShowLoadedUsage(ConnectFragment connectFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = connectFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowLoadedUsage(fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ShowLoadedUsage) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Worked example for the data line below: usedData 3221225472 divided by 1073741824 (2^30)
        // gives 3.0, which "%.2f" turns into "3.00" under the default locale's decimal mark; that
        // string and "2" fill connect_speed_value.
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
        ((TextView) this.fragment.binding.descriptionText).setText(this.fragment.getString(R.string.connect_state_idle_desc_already_loaded));
        // bytes shown in gigabytes
        ((TextView) this.fragment.binding.dataUsedText).setText(this.fragment.getString(R.string.connect_speed_value, String.format("%.2f", Arrays.copyOf(new Object[]{new Double(((double) fragment.getStatsModel().usedData) / 1.073741824E9d)}, 1)), String.valueOf(2)));
        return Unit.INSTANCE;
    }
}
