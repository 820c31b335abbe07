/*
 * Runnable that starts the result quality gauge animation with a stored signal value. The
 * constructor fixes the activity, the value and a type. run reads the activity's binding when it
 * executes, picks a fixed pair of colour strings plus a resource id by type, and passes the value
 * as a float.
 */
package app.speedtest.callbacks;

import kotlin.jvm.internal.Intrinsics;

import com.zalravex.solution.speed.test.activity.ResultActivityTQC;
import com.zalravex.solution.speed.test.ui.StatusSignalTQC;

import app.views.ResultBinding;

public final class ResultSignalUpdater implements Runnable {

    /**
     * 0 and 1 select their own sets; every other value, negative ones included, falls to the
     * default branch.
     */
    public final int type;
    public final ResultActivityTQC activity;
    /**
     * Narrowed to float when passed to startAnimation, so any precision beyond float is lost.
     */
    public final double signal;

    public ResultSignalUpdater(ResultActivityTQC resultActivityTQC, double d, int i) {
        this.type = i;
        this.activity = resultActivityTQC;
        this.signal = d;
    }

    @Override
    public final void run() {
        double signal = this.signal;
        ResultActivityTQC activity = this.activity;
        StatusSignalTQC statusSignalTQC;
        // The type picks the colours and icon used for the signal status
        switch (type) {
            case 0: {
                int i = ResultActivityTQC.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ResultBinding binding = activity.binding;
                // binding is read when run executes, not when this Runnable is built; if it was
                // never set, run ends with UninitializedPropertyAccessException, which nothing
                // here catches.
                if (binding != null) {
                    statusSignalTQC = binding.resultBlock.resultInfo.resultQualityGauge;
                    statusSignalTQC.startAnimation("#3EFFE2", "#A15FED", 2131231373, (float) signal);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 1: {
                int i = ResultActivityTQC.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ResultBinding binding = activity.binding;
                if (binding != null) {
                    statusSignalTQC = binding.resultBlock.resultInfo.resultQualityGauge;
                    statusSignalTQC.startAnimation("#FFC53D", "#FFC337", 2131231372, (float) signal);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            default: {
                int i = ResultActivityTQC.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ResultBinding binding = activity.binding;
                if (binding != null) {
                    statusSignalTQC = binding.resultBlock.resultInfo.resultQualityGauge;
                    // The default branch shares its first colour, "#FFC53D", with type 1 and
                    // differs in the second colour and the resource id.
                    statusSignalTQC.startAnimation("#FFC53D", "#FF582F", 2131231375, (float) signal);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }
}
