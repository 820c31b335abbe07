/*
 * Starts the result quality gauge animation on a ResultFragment, picking one of three color and
 * drawable styles by kind and passing the stored status as the gauge value. As a Runnable it can
 * run later than it was created. The fragment's binding must be set by the time run executes, or
 * it throws.
 */
package app.speedtest.ui;

import kotlin.jvm.internal.Intrinsics;


import app.speedtest.binding.FragmentRef;

public final class SignalStatusRunnable implements Runnable {
    /**
     * 0 and 1 each pick their own style; every other value uses the third.
     */
    public final int kind;
    public final ResultFragment resultFragment;
    /**
     * Kept as a double and narrowed to float only when the animation starts, which can drop
     * precision.
     */
    public final double signalStatus;

    public SignalStatusRunnable(ResultFragment resultFragment, double status, int kind) {
        this.kind = kind;
        this.resultFragment = resultFragment;
        this.signalStatus = status;
    }

    @Override // java.lang.Runnable
    public final void run() {
        double status = this.signalStatus;
        ResultFragment owner = this.resultFragment;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                FragmentRef binding = owner.binding;
                if (binding != null) {
                    // The arguments are two color strings, a drawable resource and the gauge
                    // value.
                    binding.binding.resultView.resultQualityGauge.startAnimation("#3EFFE2", "#A15FED", 2131231373, (float) status);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 1:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                FragmentRef binding2 = owner.binding;
                if (binding2 != null) {
                    binding2.binding.resultView.resultQualityGauge.startAnimation("#FFC53D", "#FFC337", 2131231372, (float) status);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                FragmentRef binding3 = owner.binding;
                if (binding3 != null) {
                    binding3.binding.resultView.resultQualityGauge.startAnimation("#FFC53D", "#FF582F", 2131231375, (float) status);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
