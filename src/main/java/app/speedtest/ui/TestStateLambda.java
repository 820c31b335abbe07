/*
 * No-argument lambda whose kind picks one of two jobs for the usage monitor fragment. Kind 0
 * builds an AppListAdapter over the fragment's visible apps and helper. Any other kind restarts
 * the refresh countdown and shows an ad.
 */
package app.speedtest.ui;

import android.os.CountDownTimer;

import app.filter.AppListAdapter;
import app.traffic.VpnCountdownTimer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TestStateLambda extends Lambda<Object> implements Function0<Object> {
    public final int kind;
    public final UsageMonitorFragment controller;

    public TestStateLambda(UsageMonitorFragment usageMonitorFragment, int kind) {
        super(0);
        this.kind = kind;
        this.controller = usageMonitorFragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                UsageMonitorFragment usageMonitorFragment = this.controller;
                return new AppListAdapter(usageMonitorFragment.visibleApps, usageMonitorFragment.helper);
            default:
                UsageMonitorFragment usageMonitorFragment2 = this.controller;
                VpnCountdownTimer vpnCountdownTimer = usageMonitorFragment2.getRefreshTimer();
                // The existing timer is cancelled first, so the old countdown stops before a new
                // one starts.
                CountDownTimer countDownTimer = vpnCountdownTimer.timer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // The remaining time is reset to 105,000 ms, which is 105 seconds, and paused is
                // cleared before startTimer is called.
                vpnCountdownTimer.remainingMillis = 105000L;
                vpnCountdownTimer.paused = false;
                vpnCountdownTimer.startTimer();
                usageMonitorFragment2.showAd();
                return Unit.INSTANCE;
        }
    }
}
