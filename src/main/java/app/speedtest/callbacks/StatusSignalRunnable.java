/*
 * Starts the result quality gauge animation held in signal.holder, with index choosing a pair of
 * colors and a drawable resource. Index 0 uses #FFC53D and #FFC337, 1 uses #FFC53D and #FF582F,
 * and any other index uses #3EFFE2 and #A15FED.
 */
package app.speedtest.callbacks;

import kotlin.jvm.internal.Intrinsics;

import com.zalravex.solution.speed.test.activity.MainActivityTQC;
import com.zalravex.solution.speed.test.ui.StatusSignalTQC;

public final class StatusSignalRunnable implements Runnable {

    public final int index;
    public final common.SignalHolder signal;
    public final double value;

    public StatusSignalRunnable(common.SignalHolder signal, double value, int index) {
        this.index = index;
        this.signal = signal;
        this.value = value;
    }

    @Override
    public final void run() {
        double value = this.value;
        common.SignalHolder signal = this.signal;
        switch (this.index) {
            case 0: {
                boolean active = MainActivityTQC.active;
                Intrinsics.checkNotNullParameter(signal, "$this_apply");
                // value is narrowed from double to float for the gauge; for example 42.75 becomes
                // 42.75f, and digits past float precision are lost.
                signal.holder.resultQualityGauge.startAnimation("#FFC53D", "#FFC337", 2131231372, (float) value);
                return;
            }
            case 1: {
                boolean active = MainActivityTQC.active;
                Intrinsics.checkNotNullParameter(signal, "$this_apply");
                signal.holder.resultQualityGauge.startAnimation("#FFC53D", "#FF582F", 2131231375, (float) value);
                return;
            }
            default: {
                boolean active = MainActivityTQC.active;
                Intrinsics.checkNotNullParameter(signal, "$this_apply");
                signal.holder.resultQualityGauge.startAnimation("#3EFFE2", "#A15FED", 2131231373, (float) value);
            }
        }
    }
}
