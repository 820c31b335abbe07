package timer;

import app.speedtest.dialog.AppCountDownTimer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A restartable countdown: AppCountDownTimer kind 3 stores the remaining time, calls tickListener
 * with it on each tick and finishListener at the end.
 */
public final class TimerState {
    public final long duration;
    public final Function1 tickListener;
    public final Function0 finishListener;
    public long remainingMillis;
    public AppCountDownTimer timer;

    public TimerState(long duration, Function1 tickListener, Function0 finishListener) {
        this.duration = duration;
        this.tickListener = tickListener;
        this.finishListener = finishListener;
        this.remainingMillis = duration;
    }
}
