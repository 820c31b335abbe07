/*
 * Drives a once-per-second countdown from remainingMillis, which starts at 105 seconds, replacing
 * any earlier timer so that only the latest one ticks.
 */
package app.traffic;

import app.speedtest.dialog.AppCountDownTimer;
import app.speedtest.dialog.DispatchLambda;
import app.speedtest.ui.TestStateLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.os.CountDownTimer;

public final class VpnCountdownTimer {
    public long remainingMillis = 105000;
    public CountDownTimer timer;
    public final Function1 hostActivity;
    public final Function0 parentScope;
    public boolean paused;

    public VpnCountdownTimer(DispatchLambda hostActivity, TestStateLambda parentScope) {
        this.hostActivity = hostActivity;
        this.parentScope = parentScope;
    }

    public final void resume() {
        paused = false;
        startTimer();
    }

    public final void startTimer() {
        // A paused timer is unpaused through resume, which calls back here with paused false, so
        // this recursion stops after one step and a timer always starts.
        if (paused) {
            resume();
            return;
        }
        // Replace any running timer with a fresh one that ticks every second
        CountDownTimer countDownTimer = timer;
        if (countDownTimer != null) countDownTimer.cancel();
        timer =
                new AppCountDownTimer(this, remainingMillis, 1000L)
                        .start();
    }
}
