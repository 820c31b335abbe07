/*
 * Adapts Android's CountDownTimer to five owners by tagging each instance with a kind fixed by the
 * constructor used; onTick and onFinish switch on that kind to call back into the owner. Each
 * constructor also fixes the timing. The countdown dialog and TimerState tick every second over a
 * span the caller gives. The resend screen runs 30 s at 500 ms and the splash screen 5 s at 500
 * ms, while VpnCountdownTimer supplies both values. Nothing counts until start is called, as
 * CountdownDialog does right after construction.
 */
package app.speedtest.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.os.CountDownTimer;
import android.widget.TextView;

import app.speedtest.callbacks.SplashInitTask;
import ref.FragmentRef;
import timer.TimerState;
import app.traffic.VpnCountdownTimer;
import app.speedtest.ui.ResendCodeFragment;
import app.speedtest.ui.SpeedTestFragment;

import com.zalravex.solution.speed.test.activity.SplashActivityTQC;

public final class AppCountDownTimer extends CountDownTimer {
    public final int kind;
    public final Object target;

    public AppCountDownTimer(long j, TimerState timerState) {
        super(j, 1000L);
        this.kind = 3;
        this.target = timerState;
    }

    /**
     * The only constructor where the caller picks the tick interval: j is the total span and j10
     * the interval, both in milliseconds.
     */
    public AppCountDownTimer(VpnCountdownTimer vpnCountdownTimer, long j, long j10) {
        super(j, j10);
        this.kind = 2;
        this.target = vpnCountdownTimer;
    }

    public AppCountDownTimer(CountdownDialog countdownDialog, long j) {
        super(j, 1000L);
        this.kind = 0;
        this.target = countdownDialog;
    }

    public AppCountDownTimer(ResendCodeFragment resendCodeFragment) {
        super(30000L, 500L);
        this.kind = 1;
        this.target = resendCodeFragment;
    }

    public AppCountDownTimer(SplashActivityTQC splashActivityTQC) {
        super(5000L, 500L);
        this.kind = 4;
        this.target = splashActivityTQC;
    }

    private void ignoreTick(long j) {
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                FragmentRef fragmentRef = ((CountdownDialog) obj).presenter;
                if (fragmentRef != null) {
                    ((SpeedTestFragment) fragmentRef.fragment).resetUi();
                    return;
                }
                return;
            // Clears the fragment's timer reference so it no longer points at a finished timer,
            // then re-enables the resend view; an unset binding throws.
            case 1:
                ResendCodeFragment resendCodeFragment = (ResendCodeFragment) obj;
                resendCodeFragment.countDownTimer = null;
                var imageTextBinding = resendCodeFragment.binding;
                if (imageTextBinding != null) {
                    ((TextView) imageTextBinding.resendView).setEnabled(true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 2:
                // The pause flag is not checked here, so parentScope runs when the span ends even
                // while ticks were being dropped.
                VpnCountdownTimer vpnCountdownTimer = (VpnCountdownTimer) obj;
                vpnCountdownTimer.parentScope.invoke();
                return;
            case 3:
                ((TimerState) obj).finishListener.invoke();
                return;
            default:
                // After the 5 s wait the splash screen starts its consent flow, passing a
                // follow-up task of kind 4.
                SplashActivityTQC splashActivityTQC = (SplashActivityTQC) obj;
                splashActivityTQC.runConsentFlow(new SplashInitTask(splashActivityTQC, 4));
                return;
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        switch (this.kind) {
            // The dialog recomputes its text from the cooldown tracker, so the remaining time j
            // passed here is not used.
            case 0:
                ((CountdownDialog) this.target).refreshCountdown();
                return;
            case 1:
                ((ResendCodeFragment) this.target).timeoutMillis = j;
                return;
            case 2:
                // While paused, ticks are dropped: remainingMillis keeps its last value and no
                // callback runs, though the underlying timer keeps counting down.
                VpnCountdownTimer vpnCountdownTimer = (VpnCountdownTimer) this.target;
                if (vpnCountdownTimer.paused) {
                    return;
                }
                vpnCountdownTimer.remainingMillis = j;
                vpnCountdownTimer.hostActivity.invoke(Long.valueOf(j));
                return;
            case 3:
                TimerState timerState = (TimerState) this.target;
                timerState.remainingMillis = j;
                timerState.tickListener.invoke(Long.valueOf(j));
                return;
            // The splash kind has no per-tick work; only onFinish acts for it.
            default:
                return;
        }
    }
}
