package app.speedtest.async;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import android.os.Handler;
import android.os.Looper;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;

import config.AppConfig;

/**
 * Kind 0 updates the ad count and re-posts timerTask on the main looper. Any other kind starts a
 * server load and re-posts itself, so each chain repeats until the process ends.
 */
public final class PeriodicTaskRunnable implements Runnable {
    public final int kind;

    public final SpeedTestAppTQC app;

    public PeriodicTaskRunnable(SpeedTestAppTQC speedTestAppTQC, int kind) {
        this.kind = kind;
        this.app = speedTestAppTQC;
    }

    @Override
    public final void run() {
        SpeedTestAppTQC speedTestAppTQC = this.app;
        switch (this.kind) {
            case 0:
                speedTestAppTQC.updateAdCount();
                new Handler(Looper.getMainLooper()).postDelayed(speedTestAppTQC.timerTask, AppConfig.timeMinReTest);
                return;
            default:
                ServerLoadCoroutine serverLoadCoroutine = new ServerLoadCoroutine(speedTestAppTQC, null);
                BuildersKt.launch(speedTestAppTQC.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, serverLoadCoroutine);
                // Reload the server list again in one hour.
                new Handler(Looper.getMainLooper()).postDelayed(new PeriodicTaskRunnable(speedTestAppTQC, 1), 3600000L);
                return;
        }
    }
}
