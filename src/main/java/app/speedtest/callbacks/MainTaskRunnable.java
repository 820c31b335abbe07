/*
 * Runs work for the main activity by index: 0 restarts the speed test fragment's animation, and
 * any other index starts a screenshot capture. The capture runs as CaptureScreenshotCoroutine in
 * the activity's ioScope, so the file work leaves run() and continues in that scope.
 */
package app.speedtest.callbacks;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.speedtest.ui.SpeedTestFragment;


import com.zalravex.solution.speed.test.activity.MainActivityTQC;

public final class MainTaskRunnable implements Runnable {

    public final int index;
    public final MainActivityTQC activity;

    public MainTaskRunnable(MainActivityTQC activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {

        MainActivityTQC activity = this.activity;
        switch (this.index) {
            case 0: {
                boolean active = MainActivityTQC.active;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((SpeedTestFragment) activity.speedTestFragment.getValue()).restartAnimation();
                return;
            }
            default: {
                boolean active = MainActivityTQC.active;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                CaptureScreenshotCoroutine coroutine = new CaptureScreenshotCoroutine(activity, null);
                BuildersKt.launch(activity.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
            }
        }
    }
}
